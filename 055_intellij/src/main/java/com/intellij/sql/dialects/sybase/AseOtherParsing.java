/*
 * Parses a broad set of ASE-dialect statements into PSI markers over one shared PsiBuilder:
 * transactions, cursors, DBCC, DISK, DUMP and LOAD, MOUNT, SET, REORG, UPDATE STATISTICS and
 * others. other_statement is the entry point. It tries each statement rule in a fixed order and
 * wraps the first match as ASE_OTHER_STATEMENT. Every rule is a static boolean method that takes
 * the builder and a nesting level. It opens a marker section, consumes tokens or calls sub-rules,
 * then closes the section, keeping the tokens on success and rolling them back on failure. Pinned
 * rules commit after their leading tokens, so later mistakes become reported errors instead of a
 * retry with another rule.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sybase.AseDmlParsing.set_assignment;
import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;

/**
 * The rules hold no state of their own; everything they read and build lives in the PsiBuilder
 * passed in. Each nested call passes level_ + 1, which lets recursion_guard_ refuse input nested
 * too deeply.
 */
@SuppressWarnings("ALL")
public class AseOtherParsing {
  /**
   * Platform Logger registered under this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseOtherParsing");

  /* ********************************************************** */
  // (Variable | numeric_literal | string_literal) (comma (Variable | numeric_literal | string_literal))*
  static boolean arg_list(PsiBuilder builder_, int level_) {
    // Parses a comma-separated list of variables, numbers or strings, used after the format
    // argument of PRINT and RAISERROR. The section pins once the first item parses. For "@a, 5"
    // the first item is @a, then arg_list_1 takes ", 5"; a lone "@a" is also a complete list.
    if (!recursion_guard_(builder_, level_, "arg_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = arg_list_0(builder_, level_ + 1);
    // Pinning on the first item means that once one value is read, problems further along are
    // reported inside this list rather than making the caller treat the list as absent.
    pinned_ = result_; // pin = 1
    result_ = result_ && arg_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning result_ || pinned_ lets a pinned list count as parsed even when a later part
    // failed; the failure stays in the tree as an error instead of sending the caller to another
    // branch.
    return result_ || pinned_;
  }

  // Variable | numeric_literal | string_literal
  private static boolean arg_list_0(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order: a variable reference, then a number, then a string. Each
    // failed attempt leaves the builder where it was, so only the first match consumes tokens.
    if (!recursion_guard_(builder_, level_, "arg_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma (Variable | numeric_literal | string_literal))*
  private static boolean arg_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_list_1")) return false;
    // Repeats ", item" until an attempt fails. The position is sampled at the top of each pass so
    // the guard below can tell whether the pass moved the builder.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!arg_list_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ stops the loop when a pass succeeded without advancing.
      // Without it, an element that matches empty input would make this loop spin forever.
      if (!empty_element_parsed_guard_(builder_, "arg_list_1", pos_)) break;
    }
    return true;
  }

  // comma (Variable | numeric_literal | string_literal)
  private static boolean arg_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. Once ", " is read, a missing value after it is an error inside the list
    // rather than the end of the list, so "PRINT 'x', " keeps the comma and flags the gap.
    if (!recursion_guard_(builder_, level_, "arg_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && arg_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Variable | numeric_literal | string_literal
  private static boolean arg_list_1_0_1(PsiBuilder builder_, int level_) {
    // Same three choices as arg_list_0, in the same order, for every item after the first. Keep
    // the two in step if the allowed item kinds change.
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
    // Reads AS or = followed by an identifier and wraps them in an ASE_RENAME_TO_CLAUSE node.
    // database_mapping and device_mapping call it as an optional rename after the original name,
    // e.g. "db1 AS db2".
    if (!recursion_guard_(builder_, level_, "as_new_name_definition")) return false;
    // The next token is checked against both leaders before any marker is created, so callers
    // probing for an absent rename pay almost nothing. The label string is passed along for this
    // rule's diagnostics.
    if (!nextTokenIs(builder_, "<as new name definition>", ASE_OP_EQ, ASE_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<as new name definition>");
    result_ = as_new_name_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Not pinned. If AS or = is present but no identifier follows, the whole section is rolled
    // back, and the optional caller simply sees no rename.
    exit_section_(builder_, level_, marker_, ASE_RENAME_TO_CLAUSE, result_, false, null);
    return result_;
  }

  // ASE_AS | ASE_OP_EQ
  private static boolean as_new_name_definition_0(PsiBuilder builder_, int level_) {
    // AS is tried before =. The two tokens never overlap, so the order only decides which test
    // runs first.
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
    // Parses AT followed by a server reference; the dump, load and stripe clauses use it
    // optionally. It is pinned on AT, so "AT" with no server name still counts as the clause, with
    // an error where the name should be.
    if (!recursion_guard_(builder_, level_, "at_server_clause")) return false;
    // Quick leader check so absent AT clauses cost no marker work.
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_AT);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_BEGIN tran_or_transaction (tx_ref_condition Transaction)?
  public static boolean begin_transaction_statement(PsiBuilder builder_, int level_) {
    // BEGIN must be followed by TRAN or TRANSACTION before the rule pins. For a BEGIN ... END
    // block the second token fails, the section rolls back, and other_statement moves on with
    // BEGIN still unread.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_BEGIN);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // Pinned only after tran_or_transaction. From here on, a malformed name part produces an error
    // inside ASE_BEGIN_TRANSACTION_STATEMENT instead of abandoning the statement.
    pinned_ = result_; // pin = tran_or_transaction
    result_ = result_ && begin_transaction_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_BEGIN_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (tx_ref_condition Transaction)?
  private static boolean begin_transaction_statement_2(PsiBuilder builder_, int level_) {
    // Optional part: the inner result is ignored and true is returned, so a bare "BEGIN TRAN" is
    // complete.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_2")) return false;
    begin_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition Transaction
  private static boolean begin_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    // tx_ref_condition delegates to statement_recover and must succeed before the transaction
    // reference is read. If either part fails, the section drops both and the optional wrapper
    // above reports success.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_CHECKPOINT (ASE_ALL | statement_recover Catalog (comma Catalog)*)?
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    // Parses CHECKPOINT alone, CHECKPOINT ALL, or CHECKPOINT followed by database names, producing
    // ASE_CHECKPOINT_STATEMENT. It is unpinned, but because the tail is optional a bare CHECKPOINT
    // always succeeds.
    if (!recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CHECKPOINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CHECKPOINT);
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_CHECKPOINT_STATEMENT, result_);
    return result_;
  }

  // (ASE_ALL | statement_recover Catalog (comma Catalog)*)?
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    // Optional tail: checkpoint_statement_1_0's outcome is discarded, so CHECKPOINT followed by an
    // unrelated token still yields the statement, with that token left for the caller.
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    checkpoint_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_ALL | statement_recover Catalog (comma Catalog)*
  private static boolean checkpoint_statement_1_0(PsiBuilder builder_, int level_) {
    // ALL is tested first; otherwise the catalog list is tried. For "CHECKPOINT db1, db2", ALL
    // fails, statement_recover and db1 parse, and the loop picks up ", db2".
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    // statement_recover has to succeed before the first catalog name is read; if it does not, the
    // list branch fails and the checkpoint keeps no tail.
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && checkpoint_statement_1_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma Catalog)*
  private static boolean checkpoint_statement_1_0_1_2(PsiBuilder builder_, int level_) {
    // Zero or more ", catalog" pairs, using the same progress guard as the other loops in this
    // class.
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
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
    // Unpinned. A trailing comma with no name after it is rolled back, so the comma stays unread
    // for whatever follows the statement.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_CLOSE cursor
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    // CLOSE followed by a cursor reference. Unpinned, so CLOSE without a cursor name yields no
    // node and other_statement keeps trying later rules.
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
    // COMMIT, an optional TRANSACTION, TRAN or WORK, then an optional transaction name. The pin
    // sits after the optional keyword, which always succeeds, so any statement starting with
    // COMMIT commits to this rule.
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = commit_statement_1
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_TRANSACTION | ASE_TRAN | ASE_WORK)?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    // Optional keyword; always returns true, which is why the pin in commit_statement is
    // effectively on COMMIT itself.
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    commit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_TRANSACTION | ASE_TRAN | ASE_WORK
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    // The three keywords are distinct tokens; the first one present is consumed and the others are
    // not tried.
    if (!recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRANSACTION);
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
    // Same shape as the BEGIN form: statement_recover must pass before a transaction reference is
    // read, and a failure drops both.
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
    // CONNECT alone, CONNECT TO server, or CONNECT followed by one or more connection options,
    // producing ASE_CONNECT_TO_STATEMENT. Unpinned, but the tail is optional, so CONNECT on its
    // own succeeds.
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
    // Optional tail; its result is ignored.
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1")) return false;
    connect_to_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_TO !ASE_ASE Server | jdbc_option+
  private static boolean connect_to_statement_1_0(PsiBuilder builder_, int level_) {
    // The TO-server branch is tried first. For "CONNECT TO ASE 'srv'" it reads TO, the !ASE test
    // fails, and the branch rolls back to before TO. jdbc_option_0 then takes "TO ASE 'srv'" as a
    // whole.
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = connect_to_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TO !ASE_ASE Server
  private static boolean connect_to_statement_1_0_0(PsiBuilder builder_, int level_) {
    // TO, a check that ASE does not come next, then a server reference. The check keeps the
    // keyword pair TO ASE for the option form.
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
    // If ASE is present, consumeToken succeeds, the result is inverted to false and the section is
    // rolled back. If ASE is absent, nothing was consumed. Either way no token is kept.
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_ASE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // jdbc_option+
  private static boolean connect_to_statement_1_0_1(PsiBuilder builder_, int level_) {
    // One or more options. The first jdbc_option is required; the loop then repeats until an
    // option fails or consumes nothing. Options may come in any order and repeat, e.g. "CONNECT
    // USER u IDENTIFIED BY 'p' DATABASE d".
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = jdbc_option(builder_, level_ + 1);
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
    // A catalog name with an optional AS or = rename. mount_statement uses it for each database it
    // lists, e.g. "db1 AS db1_copy".
    if (!recursion_guard_(builder_, level_, "database_mapping")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && database_mapping_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_new_name_definition?
  private static boolean database_mapping_1(PsiBuilder builder_, int level_) {
    // The rename is optional and its result ignored, so a plain catalog name is a complete
    // mapping.
    if (!recursion_guard_(builder_, level_, "database_mapping_1")) return false;
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }


    // mdy | dmy | ymd | ydm | myd | dym
    static boolean date_format(PsiBuilder builder_, int level_) {
        // Accepts one of six date-order keywords for SET DATEFORMAT. Each is a distinct token, so
        // the order tried does not change the outcome.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "date_format")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_MDY);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_DMY);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_YMD);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_YDM);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_MYD);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_DYM);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Shared tail of DBCC INDEXALLOC and TABLEALLOC: a required mode keyword, then optionally ",
     * fix-mode", and only after that ", partition or number". "FAST, NOFIX, 3" reads all three
     * parts. With "FAST, 3" the fix-mode is missing, so the optional part rolls back and only FAST
     * is kept.
     */
    static boolean dbcc_alloc_tail(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = dbcc_alloc_tail_0(builder_, level_ + 1);
        result_ = result_ && dbcc_alloc_tail_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // full | optimized | fast | null
    private static boolean dbcc_alloc_tail_0(PsiBuilder builder_, int level_) {
        // One mode keyword is required; ASE_NULL is accepted as a fourth choice beside FULL,
        // OPTIMIZED and FAST.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FULL);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_OPTIMIZED);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_FAST);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NULL);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_alloc_tail_1 ::= dbcc_alloc_tail_1_0?
    private static boolean dbcc_alloc_tail_1(PsiBuilder builder_, int level_) {
        // Optional: the inner result is ignored, so a mode keyword alone is a complete tail.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1")) {
            return false;
        }
        dbcc_alloc_tail_1_0(builder_, level_ + 1);
        return true;
    }

    // ',' (fix | nofix | null) (',' partition_or_number)?
    private static boolean dbcc_alloc_tail_1_0(PsiBuilder builder_, int level_) {
        // Comma, fix-mode, then the further optional part. Not pinned, so a comma with no fix-mode
        // after it is rolled back along with everything after it.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && dbcc_alloc_tail_1_0_1(builder_, level_ + 1);
        result_ = result_ && dbcc_alloc_tail_1_0_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // fix | nofix | null
    private static boolean dbcc_alloc_tail_1_0_1(PsiBuilder builder_, int level_) {
        // FIX, NOFIX or NULL. The set differs from CHECKALLOC's, which has no NULL.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FIX);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NOFIX);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NULL);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //(',' partition_or_number)?
    private static boolean dbcc_alloc_tail_1_0_2(PsiBuilder builder_, int level_) {
        // Optional trailing ", partition or number"; its result is ignored.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2")) {
            return false;
        }
        dbcc_alloc_tail_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    //',' partition_or_number
    private static boolean dbcc_alloc_tail_1_0_2_0(PsiBuilder builder_, int level_) {
        // A comma followed by partition_or_number, which tries a number before a partition
        // reference.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && partition_or_number(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc dbcc_tail, pinned on dbcc
    public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
        // DBCC pins at once, so every DBCC command becomes ASE_DBCC_STATEMENT even when dbcc_tail
        // recognises none of its forms. The unrecognised rest is then reported inside that node.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, ASE_DBCC)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, ASE_DBCC);
        pinned_ = result_;
        result_ = result_ && dbcc_tail(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, ASE_DBCC_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Chooses among the DBCC sub-commands by trying each form in order. Each form begins with its
     * own keyword, so at most one can consume the leading token, and failed attempts leave the
     * builder unchanged. A few bare keywords (PRAVAILABLETEMPDBS, SERVERLIMITS, STACKUSED, QUORUM)
     * are matched directly between the helper calls.
     */
    static boolean dbcc_tail(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = dbcc_tail_0(builder_, level_ + 1);
        if (!result_) {
            result_ = dbcc_tail_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_4(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_5(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_6(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_7(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_8(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_9(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_10(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_11(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_12(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_13(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_14(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_PRAVAILABLETEMPDBS);
        }
        if (!result_) {
            result_ = dbcc_tail_16(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_17(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_SERVERLIMITS);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_STACKUSED);
        }
        if (!result_) {
            result_ = dbcc_tail_20(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_21(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_22(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_23(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_24(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_QUORUM);
        }
        if (!result_) {
            result_ = dbcc_tail_26(builder_, level_ + 1);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // addtempdb '(' (Number | catalog_reference) ')'
    private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
        // ADDTEMPDB needs parentheses around a number or database name; missing either parenthesis
        // fails the whole form.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ADDTEMPDB);
        result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && dbcc_tail_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //Number | catalog_reference
    private static boolean dbcc_tail_0_2(PsiBuilder builder_, int level_) {
        // The number is tried first, so a numeric id is never read as a catalog name.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_2")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = parseNumber(builder_, level_ + 1);
        if (!result_) {
            result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DBCC CHECKALLOC [(database_name [, fix | nofix])]
    private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
        // The parenthesised part is optional as a whole. If "(" is present but the rest does not
        // match, only CHECKALLOC is kept and the leftover tokens remain after the DBCC node.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CHECKALLOC);
        result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_1_1 ::= dbcc_tail_1_1_0?
    private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1")) {
            return false;
        }
        dbcc_tail_1_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' catalog_reference dbcc_tail_1_1_0_2_0? ')'
    private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
        // "(" database, an optional ", FIX|NOFIX", then ")". Unpinned, so any mismatch drops the
        // entire parenthesised group.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_1_1_0_2_0?
    private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
        // Optional fix-mode; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) {
            return false;
        }
        dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' (fix | nofix)
    private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
        // The comma is kept only if FIX or NOFIX follows; otherwise the pair rolls back and the
        // closing-paren check in the caller sees the comma.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && dbcc_tail_1_1_0_2_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // fix | nofix
    private static boolean dbcc_tail_1_1_0_2_0_1(PsiBuilder builder_, int level_) {
        // FIX or NOFIX only.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FIX);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NOFIX);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //-- DBCC CHECKCATALOG [(database_name [, fix])]
    private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
        // CHECKCATALOG with an optional "(database [, FIX])". Unlike CHECKALLOC, only FIX is
        // accepted after the comma, not NOFIX.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CHECKCATALOG);
        result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_2_1 ::= dbcc_tail_2_1_0?
    private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1")) {
            return false;
        }
        dbcc_tail_2_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' catalog_reference dbcc_tail_2_1_0_2_0? ')'
    private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
        // All four parts must match or the parenthesised group is rolled back, leaving
        // CHECKCATALOG alone in the node.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_2_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_2_1_0_2_0?
    private static boolean dbcc_tail_2_1_0_2(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2")) {
            return false;
        }
        dbcc_tail_2_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' fix
    private static boolean dbcc_tail_2_1_0_2_0(PsiBuilder builder_, int level_) {
        // Comma and FIX as a pair; the comma is not kept without FIX.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && consumeToken(builder_, ASE_FIX);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // -- DBCC CHECKDB [(database_name [, skip_ncindex])]
    private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
        // CHECKDB with an optional "(database [, SKIP_NCINDEX])".
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CHECKDB);
        result_ = result_ && dbcc_tail_3_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_3_1 ::= dbcc_tail_3_1_0?
    private static boolean dbcc_tail_3_1(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1")) {
            return false;
        }
        dbcc_tail_3_1_0(builder_, level_ + 1);
        return true;
    }

    //'(' catalog_reference dbcc_tail_3_1_0_2_0? ')'
    private static boolean dbcc_tail_3_1_0(PsiBuilder builder_, int level_) {
        // Requires both parentheses and a catalog name; any gap rolls the group back.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_3_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_3_1_0_2_0?
    private static boolean dbcc_tail_3_1_0_2(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2")) {
            return false;
        }
        dbcc_tail_3_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' skip_ncindex
    private static boolean dbcc_tail_3_1_0_2_0(PsiBuilder builder_, int level_) {
        // The comma is only kept when SKIP_NCINDEX follows it.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && consumeToken(builder_, ASE_SKIP_NCINDEX);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // checkindex dbcc_tail_4_1
    private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
        // CHECKINDEX with an optional parenthesised argument list, described by dbcc_tail_4_1_0.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_4")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CHECKINDEX);
        result_ = result_ && dbcc_tail_4_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


  // [dbcc_tail_4_1_0]
  private static boolean dbcc_tail_4_1(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1")) return false;
    dbcc_tail_4_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN table_or_number ASE_COMMA number dbcc_tail_4_1_0_4 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_4_1_0(PsiBuilder b, int l) {
    // Inside the parentheses, the first value may be a table name or object number and the second
    // must be a number, e.g. "(t1, 2, BOTTOM_UP, 1)". Every step is required except the BOTTOM_UP
    // part.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && table_or_number(b, l + 1);
    r = r && consumeToken(b, ASE_COMMA);
    r = r && parseNumber(b, l + 1);
    r = r && dbcc_tail_4_1_0_4(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_4_1_0_4_0]
  private static boolean dbcc_tail_4_1_0_4(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4")) return false;
    dbcc_tail_4_1_0_4_0(b, l + 1);
    return true;
  }

  // ASE_COMMA ASE_BOTTOM_UP dbcc_tail_4_1_0_4_0_2
  private static boolean dbcc_tail_4_1_0_4_0(PsiBuilder b, int l) {
    // BOTTOM_UP is required once this comma is read. A comma followed by anything else rolls this
    // part back, leaving the comma for the closing-paren check to reject.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && consumeToken(b, ASE_BOTTOM_UP);
    r = r && dbcc_tail_4_1_0_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_4_1_0_4_0_2_0]
  private static boolean dbcc_tail_4_1_0_4_0_2(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0_2")) return false;
    dbcc_tail_4_1_0_4_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA partition_or_number
  private static boolean dbcc_tail_4_1_0_4_0_2_0(PsiBuilder b, int l) {
    // A last comma with a partition or number; tried only after BOTTOM_UP matched.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && partition_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKSTORAGE dbcc_tail_5_1
  private static boolean dbcc_tail_5(PsiBuilder b, int l) {
    // CHECKSTORAGE with an optional "(database)".
    if (!recursion_guard_(b, l, "dbcc_tail_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKSTORAGE);
    r = r && dbcc_tail_5_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_5_1_0]
  private static boolean dbcc_tail_5_1(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_5_1")) return false;
    dbcc_tail_5_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN catalog_reference ASE_RIGHT_PAREN
  private static boolean dbcc_tail_5_1_0(PsiBuilder b, int l) {
    // Both parentheses and the name are required for the group to be kept.
    if (!recursion_guard_(b, l, "dbcc_tail_5_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKTABLE ASE_LEFT_PAREN table_or_number dbcc_tail_6_3 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_6(PsiBuilder b, int l) {
    // CHECKTABLE requires its parentheses, unlike CHECKALLOC and CHECKDB. The object is a table
    // name or number, optionally followed by one option and then a partition or number.
    if (!recursion_guard_(b, l, "dbcc_tail_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKTABLE);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && table_or_number(b, l + 1);
    r = r && dbcc_tail_6_3(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_6_3_0]
  private static boolean dbcc_tail_6_3(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_6_3")) return false;
    dbcc_tail_6_3_0(b, l + 1);
    return true;
  }

  // ASE_COMMA dbcc_tail_6_3_0_1 dbcc_tail_6_3_0_2
  private static boolean dbcc_tail_6_3_0(PsiBuilder b, int l) {
    // A comma, one option keyword, then an optional ", partition or number". For "(t, CHECK
    // SPACEBITS, 2)" the option is the two-token pair and the loop-free tail reads ", 2".
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && dbcc_tail_6_3_0_1(b, l + 1);
    r = r && dbcc_tail_6_3_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SKIP_NCINDEX|ASE_FIX_SPACEBITS|(ASE_CHECK ASE_SPACEBITS)|ASE_BOTTOM_UP|ASE_NULL
  private static boolean dbcc_tail_6_3_0_1(PsiBuilder b, int l) {
    // CHECK SPACEBITS is read as a two-token sequence by parseTokens. If only CHECK is present,
    // that alternative fails and BOTTOM_UP and NULL are tried next.
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SKIP_NCINDEX);
    if (!r) r = consumeToken(b, ASE_FIX_SPACEBITS);
    if (!r) r = parseTokens(b, 0, new IElementType[]{ASE_CHECK, ASE_SPACEBITS});
    if (!r) r = consumeToken(b, ASE_BOTTOM_UP);
    if (!r) r = consumeToken(b, ASE_NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_6_3_0_2_0]
  private static boolean dbcc_tail_6_3_0_2(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_2")) return false;
    dbcc_tail_6_3_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA partition_or_number
  private static boolean dbcc_tail_6_3_0_2_0(PsiBuilder b, int l) {
    // A comma followed by a partition or number; rolled back as a pair.
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && partition_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKVERIFY dbcc_tail_7_1
  private static boolean dbcc_tail_7(PsiBuilder b, int l) {
    // CHECKVERIFY with an optional "(database [, table [, IGNORE_EXCLUSIONS]])".
    if (!recursion_guard_(b, l, "dbcc_tail_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKVERIFY);
    r = r && dbcc_tail_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0]
  private static boolean dbcc_tail_7_1(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1")) return false;
    dbcc_tail_7_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN catalog_reference dbcc_tail_7_1_0_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_7_1_0(PsiBuilder b, int l) {
    // The nested options can only appear in order: a table needs the database before it, and
    // IGNORE_EXCLUSIONS needs the table.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && dbcc_tail_7_1_0_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0_2_0]
  private static boolean dbcc_tail_7_1_0_2(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2")) return false;
    dbcc_tail_7_1_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA table_reference dbcc_tail_7_1_0_2_0_2
  private static boolean dbcc_tail_7_1_0_2_0(PsiBuilder b, int l) {
    // Comma and table reference, then the optional IGNORE_EXCLUSIONS part.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && dbcc_tail_7_1_0_2_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0_2_0_2_0]
  private static boolean dbcc_tail_7_1_0_2_0_2(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0_2")) return false;
    dbcc_tail_7_1_0_2_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA ASE_IGNORE_EXCLUSIONS
  private static boolean dbcc_tail_7_1_0_2_0_2_0(PsiBuilder b, int l) {
    // The comma is kept only when IGNORE_EXCLUSIONS follows.
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && consumeToken(b, ASE_IGNORE_EXCLUSIONS);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_COMPLETE_XACT ASE_LEFT_PAREN dbcc_tail_8_2 dbcc_tail_8_3 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_8(PsiBuilder b, int l) {
    // COMPLETE_XACT takes a transaction as a string or reference, then up to two more
    // comma-separated strings, all inside required parentheses.
    if (!recursion_guard_(b, l, "dbcc_tail_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMPLETE_XACT);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && dbcc_tail_8_2(b, l + 1);
    r = r && dbcc_tail_8_3(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // string|transaction_reference
  private static boolean dbcc_tail_8_2(PsiBuilder b, int l) {
    // The string is tried first, so a quoted name stays a literal rather than becoming a
    // transaction reference.
    if (!recursion_guard_(b, l, "dbcc_tail_8_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_8_3_0]
  private static boolean dbcc_tail_8_3(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_8_3")) return false;
    dbcc_tail_8_3_0(b, l + 1);
    return true;
  }

  // ASE_COMMA string dbcc_tail_8_3_0_2
  private static boolean dbcc_tail_8_3_0(PsiBuilder b, int l) {
    // The second string is required after the first comma; the third is optional.
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseString(b, l + 1);
    r = r && dbcc_tail_8_3_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_8_3_0_2_0]
  private static boolean dbcc_tail_8_3_0_2(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0_2")) return false;
    dbcc_tail_8_3_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA string
  private static boolean dbcc_tail_8_3_0_2_0(PsiBuilder b, int l) {
    // Comma and string as a pair.
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_FORGET_XACT ASE_LEFT_PAREN dbcc_tail_9_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_9(PsiBuilder b, int l) {
    // FORGET_XACT takes exactly one transaction, as a string or reference, in parentheses.
    if (!recursion_guard_(b, l, "dbcc_tail_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_FORGET_XACT);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && dbcc_tail_9_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // string|transaction_reference
  private static boolean dbcc_tail_9_2(PsiBuilder b, int l) {
    // Same string-first choice as the COMPLETE_XACT argument.
    if (!recursion_guard_(b, l, "dbcc_tail_9_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DBREPAIR ASE_LEFT_PAREN catalog_reference ASE_COMMA ASE_DROPDB ASE_RIGHT_PAREN
  private static boolean dbcc_tail_10(PsiBuilder b, int l) {
    // DBREPAIR has one fixed shape: "(database, DROPDB)". Any deviation fails the form.
    if (!recursion_guard_(b, l, "dbcc_tail_10")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DBREPAIR);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeToken(b, ASE_COMMA);
    r = r && consumeToken(b, ASE_DROPDB);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_ENGINE ASE_LEFT_PAREN dbcc_tail_11_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_11(PsiBuilder b, int l) {
    // ENGINE with a parenthesised argument chosen by dbcc_tail_11_2.
    if (!recursion_guard_(b, l, "dbcc_tail_11")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ENGINE);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && dbcc_tail_11_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Engine argument: either OFFLINE followed by a comma and an optional number, or a single
   * string.
   */
  private static boolean dbcc_tail_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_11_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * OFFLINE and the comma are both required; the number after them is not.
   */
  private static boolean dbcc_tail_11_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OFFLINE);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_11_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional number: parseNumber's result is discarded, so "OFFLINE," with nothing after it still
   * parses.
   */
  private static boolean dbcc_tail_11_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2_0_2")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * FIX_TEXT with a required "(table or number)".
   */
  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FIX_TEXT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * INDEXALLOC requires "(object, index number" then optionally ", alloc tail", then ")". For
   * "(t1, 2, FULL, FIX)" the tail reads FULL and ", FIX".
   */
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INDEXALLOC);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_13_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_13_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13_5")) return false;
    dbcc_tail_13_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The comma is kept only if dbcc_alloc_tail matches after it.
   */
  private static boolean dbcc_tail_13_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * MONITOR requires "(INCREMENT|DECREMENT|RESET, string)" with all parts present.
   */
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MONITOR);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_14_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One of three distinct action keywords.
   */
  private static boolean dbcc_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, ASE_DECREMENT);
    if (!result_) result_ = consumeToken(builder_, ASE_RESET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * REBUILD_TEXT takes a string or table/number, then an optional chain: ", column" and, only
   * after that, ", number" and then ", partition or number".
   */
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REBUILD_TEXT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_16_2(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_16_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The string is tried before table_or_number, so a quoted table name stays a string literal.
   */
  private static boolean dbcc_tail_16_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = table_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_16_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3")) return false;
    dbcc_tail_16_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Comma and a short column reference, then the deeper optional parts.
   */
  private static boolean dbcc_tail_16_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && dbcc_tail_16_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_16_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2")) return false;
    dbcc_tail_16_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Comma and a number, then the last optional partition part.
   */
  private static boolean dbcc_tail_16_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_16_3_0_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_16_3_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2")) return false;
    dbcc_tail_16_3_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Comma followed by partition_or_number.
   */
  private static boolean dbcc_tail_16_3_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * REINDEX with a required "(table or number)".
   */
  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REINDEX);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TABLEALLOC requires "(table or number" then an optional ", alloc tail" before ")".
   */
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TABLEALLOC);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_20_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_20_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_3")) return false;
    dbcc_tail_20_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The comma is kept only when dbcc_alloc_tail matches after it.
   */
  private static boolean dbcc_tail_20_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TRACEON or TRACEOFF, then an argument parsed with parseSimpleExpression instead of a fixed
   * token shape.
   */
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_21_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 3);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The two keywords are distinct, so at most one matches.
   */
  private static boolean dbcc_tail_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRACEON);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACEOFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TUNE requires parentheses around one option chosen by dbcc_tune_option.
   */
  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TUNE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tune_option(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * NODETRACEON or NODETRACEOFF with a required "(number)".
   */
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_23_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The two keywords are distinct, so at most one matches.
   */
  private static boolean dbcc_tail_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NODETRACEON);
    if (!result_) result_ = consumeToken(builder_, ASE_NODETRACEOFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SET_SCOPE_IN_CLUSTER takes one string in required parentheses.
   */
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SET_SCOPE_IN_CLUSTER);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPGRADE_OBJECT with an optional parenthesised list.
   */
  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_UPGRADE_OBJECT);
    result_ = result_ && dbcc_tail_26_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_26_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1")) return false;
    dbcc_tail_26_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Inside the parentheses: a number or database, then up to two comma-separated names read by
   * string_id.
   */
  private static boolean dbcc_tail_26_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_26_1_0_1(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_26_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The number is tried first, so a numeric id is not read as a catalog name.
   */
  private static boolean dbcc_tail_26_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_26_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2")) return false;
    dbcc_tail_26_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Comma and a name from string_id, then another optional pair.
   */
  private static boolean dbcc_tail_26_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_26_1_0_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always true.
   */
  private static boolean dbcc_tail_26_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2")) return false;
    dbcc_tail_26_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The last comma and name, kept as a pair.
   */
  private static boolean dbcc_tail_26_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ASE_ASCINSERTS ASE_COMMA ("0" | "1") ASE_COMMA table_reference) |
  //       (ASE_CLEANUP ASE_COMMA ("0" | "1")) |
  //       (ASE_CPUAFFINITY ASE_COMMA number ASE_COMMA on_off) |
  //       (ASE_DES_GREEDYALLOC ASE_COMMA number ASE_COMMA IDENTIFIER ASE_COMMA on_off) |
  //       (ASE_DEVIOCHAR ASE_VDEVNO ASE_COMMA string) |
  //       (ASE_DONEINPROC ("0" | "1")) |
  //       (ASE_MAXWRITEDES ASE_COMMA number)
  static boolean dbcc_tune_option(PsiBuilder builder_, int level_) {
    // Each branch starts with its own keyword, so the order only affects which test runs first. A
    // branch that fails part-way is rolled back before the next one is tried.
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tune_option_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ASCINSERTS needs ", 0|1, table", e.g. "ASCINSERTS, 1, t1".
   */
  private static boolean dbcc_tune_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ASCINSERTS);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tune_option_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Matches the literal token text 0 or 1; any other number fails this alternative.
   */
  private static boolean dbcc_tune_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CLEANUP takes ", 0|1" and nothing else.
   */
  private static boolean dbcc_tune_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLEANUP);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tune_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Same text-based 0-or-1 test as the ASCINSERTS flag.
   */
  private static boolean dbcc_tune_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CPUAFFINITY needs ", number" and then a required ", ON|OFF".
   */
  private static boolean dbcc_tune_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CPUAFFINITY);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tune_option_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Comma and on_off as a required pair for the CPUAFFINITY form.
   */
  private static boolean dbcc_tune_option_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DES_GREEDYALLOC needs ", number, identifier, ON|OFF" in full; any missing part drops the whole
   * option.
   */
  private static boolean dbcc_tune_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DES_GREEDYALLOC);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DEVIOCHAR and VDEVNO are read back to back with no comma between them, then ", string".
   */
  private static boolean dbcc_tune_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_DEVIOCHAR, ASE_VDEVNO);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DONEINPROC is followed directly by 0 or 1, with no comma.
   */
  private static boolean dbcc_tune_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DONEINPROC);
    result_ = result_ && dbcc_tune_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Same text-based 0-or-1 test.
   */
  private static boolean dbcc_tune_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * MAXWRITEDES takes ", number".
   */
  private static boolean dbcc_tune_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAXWRITEDES);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "DEALLOCATE" [ "CURSOR" ] cursor_reference
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    // Tried after deallocate_locator_statement in other_statement. This rule pins once DEALLOCATE
    // and the optional CURSOR are read, so if it came first, "DEALLOCATE LOCATOR 5" would be
    // captured here.
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_DEALLOCATE);
    result_ = result_ && deallocate_cursor_statement_1(builder_, level_ + 1);
    // The pin follows the optional CURSOR, which always succeeds, so any DEALLOCATE that reaches
    // this rule commits to it.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_DEALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ "CURSOR" ]
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    // CURSOR is optional; the result is ignored.
    consumeToken(builder_, ASE_CURSOR);
    return true;
  }

  /* ********************************************************** */
  // "DEALLOCATE" "LOCATOR" NUMBER
  public static boolean deallocate_locator_statement(PsiBuilder builder_, int level_) {
    // DEALLOCATE LOCATOR followed by a number. When the token after DEALLOCATE is not LOCATOR, the
    // rule fails without pinning and the section rolls back, so deallocate_cursor_statement can
    // try the same DEALLOCATE.
    if (!recursion_guard_(builder_, level_, "deallocate_locator_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ASE_DEALLOCATE, ASE_LOCATOR);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DEALLOCATE_LOCATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "DELETE" ( [ "SHARED" ] "STATISTICS" ) table_partition_opt_column_list
  public static boolean delete_statistics_statement(PsiBuilder builder_, int level_) {
    // DELETE [SHARED] STATISTICS, then a table/partition/column list from
    // table_partition_opt_column_list. Pinned only after STATISTICS, so an ordinary DELETE FROM
    // fails here without consuming DELETE.
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_DELETE);
    result_ = result_ && delete_statistics_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.table_partition_opt_column_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DELETE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ "SHARED" ] "STATISTICS"
  private static boolean delete_statistics_statement_1(PsiBuilder builder_, int level_) {
    // SHARED is optional but STATISTICS is required. With DELETE FROM, STATISTICS fails and the
    // section rolls back.
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = delete_statistics_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_STATISTICS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ "SHARED" ]
  private static boolean delete_statistics_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement_1_0")) return false;
    // SHARED is optional; the result is ignored.
    consumeToken(builder_, ASE_SHARED);
    return true;
  }

  /* ********************************************************** */
  // "800" |
  //                   "1600" |
  //                   "6250" |
  //                   "6666" |
  //                   "10000" |
  //                   "38000"
  static boolean density_value(PsiBuilder builder_, int level_) {
    // Compares the token text against six fixed literals. Any other number makes DENSITY = n fail
    // as a whole in general_dump_option_0.
    if (!recursion_guard_(builder_, level_, "density_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "800");
    if (!result_) result_ = consumeToken(builder_, "1600");
    if (!result_) result_ = consumeToken(builder_, "6250");
    if (!result_) result_ = consumeToken(builder_, "6666");
    if (!result_) result_ = consumeToken(builder_, "10000");
    if (!result_) result_ = consumeToken(builder_, "38000");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Reference[DATABASE_DEVICE_REFERENCE] [as_new_name_definition]
  static boolean device_mapping(PsiBuilder builder_, int level_) {
    // A database device reference with an optional AS or = rename; MOUNT ... USING lists these.
    if (!recursion_guard_(builder_, level_, "device_mapping")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && device_mapping_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as_new_name_definition]
  private static boolean device_mapping_1(PsiBuilder builder_, int level_) {
    // The rename is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "device_mapping_1")) return false;
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "DISCONNECT" [ "FROM" "ASE" | "ALL" | string ]
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    // DISCONNECT with an optional FROM ASE, ALL, or a string. Unpinned, but the tail is optional,
    // so DISCONNECT alone succeeds.
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISCONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // [disconnect_statement_1_0]
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    disconnect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // "FROM" "ASE" | "ALL" | string
  private static boolean disconnect_statement_1_0(PsiBuilder builder_, int level_) {
    // FROM ASE is read as a pair by parseTokens. FROM without ASE fails this alternative, and ALL
    // and a string are tried next.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ASE_FROM, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Tries the disk init option alternatives in order, the first match wins
  static boolean disk_init_option(PsiBuilder builder_, int level_) {
    // Used by both DISK INIT and DISK REINIT for each ", option" after PHYSNAME. Each option is
    // keyword = value, and the keywords are distinct, so the first matching keyword decides.
    if (!recursion_guard_(builder_, level_, "disk_init_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = disk_init_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_1(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_2(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_3(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_4(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_5(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_6(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_7(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


// DISK INIT ---------------------------------------------------------------------------------------------------------

  // ASE_VDEVNO '=' number_string
  private static boolean disk_init_option_0(PsiBuilder b, int l) {
    // VDEVNO = a value read by number_string.
    if (!recursion_guard_(b, l, "disk_init_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_VDEVNO);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SKIP_ALLOC '=' true_false
  private static boolean disk_init_option_1(PsiBuilder b, int l) {
    // SKIP_ALLOC = TRUE, FALSE or an identifier.
    if (!recursion_guard_(b, l, "disk_init_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SKIP_ALLOC);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SIZE '=' number_string
  private static boolean disk_init_option_2(PsiBuilder b, int l) {
    // SIZE = a value read by number_string.
    if (!recursion_guard_(b, l, "disk_init_option_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SIZE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_TYPE '=' string
  private static boolean disk_init_option_3(PsiBuilder b, int l) {
    // TYPE = a string.
    if (!recursion_guard_(b, l, "disk_init_option_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TYPE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_VSTART '=' (number | string)
  private static boolean disk_init_option_4(PsiBuilder b, int l) {
    // VSTART takes either a number or a string after =.
    if (!recursion_guard_(b, l, "disk_init_option_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_VSTART);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && disk_init_option_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // number | string
  private static boolean disk_init_option_4_2(PsiBuilder b, int l) {
    // The number is tried first, then the string.
    if (!recursion_guard_(b, l, "disk_init_option_4_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CNTRLTYPE '=' number_string
  private static boolean disk_init_option_5(PsiBuilder b, int l) {
    // CNTRLTYPE = a value read by number_string.
    if (!recursion_guard_(b, l, "disk_init_option_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CNTRLTYPE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DSYNC '=' true_false
  private static boolean disk_init_option_6(PsiBuilder b, int l) {
    // DSYNC = TRUE, FALSE or an identifier.
    if (!recursion_guard_(b, l, "disk_init_option_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DSYNC);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DIRECTIO '=' true_false
  private static boolean disk_init_option_7(PsiBuilder b, int l) {
    // DIRECTIO = TRUE, FALSE or an identifier.
    if (!recursion_guard_(b, l, "disk_init_option_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DIRECTIO);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_INSTANCE '=' string
  private static boolean disk_init_option_8(PsiBuilder b, int l) {
    // INSTANCE = a string.
    if (!recursion_guard_(b, l, "disk_init_option_8")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_INSTANCE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DISK ASE_INIT ASE_NAME '=' database_device_reference ',' ASE_PHYSNAME '=' string (',' disk_init_option)*
  public static boolean disk_init_statement(PsiBuilder b, int l) {
    // DISK INIT NAME = device, PHYSNAME = string, then optional ", option" pairs. The leading
    // keyword run commits the rule. A DISK whose second word is not INIT fails here, so the next
    // DISK rule in other_statement can try it.
    if (!recursion_guard_(b, l, "disk_init_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ASE_DISK, ASE_INIT, ASE_NAME);
    p = r;
    // From here each element is parsed even when an earlier one failed. r = p && report_error_(b,
    // X) && r evaluates X whenever the rule is pinned, and report_error_ records the gap without
    // stopping. In "DISK INIT NAME = d1 PHYSNAME = 'f'" the missing comma is reported, yet
    // PHYSNAME and the string are still parsed.
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_PHYSNAME)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // The option loop comes last and is not wrapped in report_error_, since it always returns
    // true.
    r = p && disk_init_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ASE_DISK_INIT_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_init_option)*
  private static boolean disk_init_statement_9(PsiBuilder b, int l) {
    // The position is captured once before the loop and refreshed after each successful option;
    // the progress check works the same as in the other loops.
    if (!recursion_guard_(b, l, "disk_init_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_init_statement_9_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "disk_init_statement_9", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' disk_init_option
  private static boolean disk_init_statement_9_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && disk_init_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISK MIRROR -------------------------------------------------------------------------------------------------------

  // ASE_WRITES '=' (ASE_SERIAL | ASE_NOSERIAL) | ASE_CLEAR '=' true_false
  static boolean disk_mirror_option(PsiBuilder b, int l) {
    // Fast check for CLEAR or WRITES so that the option loop stops cheaply when no mirror option
    // follows a comma.
    if (!recursion_guard_(b, l, "disk_mirror_option")) return false;
    if (!nextTokenIs(b, "", ASE_CLEAR, ASE_WRITES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = disk_mirror_option_0(b, l + 1);
    if (!r) r = disk_mirror_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_WRITES '=' (ASE_SERIAL | ASE_NOSERIAL)
  private static boolean disk_mirror_option_0(PsiBuilder b, int l) {
    // WRITES = SERIAL or NOSERIAL.
    if (!recursion_guard_(b, l, "disk_mirror_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_WRITES);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && disk_mirror_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SERIAL | ASE_NOSERIAL
  private static boolean disk_mirror_option_0_2(PsiBuilder b, int l) {
    // The two keywords are distinct, so at most one matches.
    if (!recursion_guard_(b, l, "disk_mirror_option_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SERIAL);
    if (!r) r = consumeToken(b, ASE_NOSERIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CLEAR '=' true_false
  private static boolean disk_mirror_option_1(PsiBuilder b, int l) {
    // CLEAR = TRUE, FALSE or an identifier.
    if (!recursion_guard_(b, l, "disk_mirror_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CLEAR);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DISK ASE_MIRROR ASE_NAME '=' database_device_reference ',' ASE_MIRROR '=' string (',' disk_mirror_option)*
  public static boolean disk_mirror_statement(PsiBuilder b, int l) {
    // DISK MIRROR NAME = device, MIRROR = string, then options. MIRROR appears twice: once as the
    // second keyword and again as the option name before = 'path'.
    if (!recursion_guard_(b, l, "disk_mirror_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ASE_DISK, ASE_MIRROR, ASE_NAME);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_MIRROR)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && disk_mirror_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ASE_DISK_MIRROR_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_mirror_option)*
  private static boolean disk_mirror_statement_9(PsiBuilder b, int l) {
    // Repeats ", mirror option" while options parse and the builder advances.
    if (!recursion_guard_(b, l, "disk_mirror_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_mirror_statement_9_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "disk_mirror_statement_9", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' disk_mirror_option
  private static boolean disk_mirror_statement_9_0(PsiBuilder b, int l) {
    // Comma and option as a pair; a trailing comma without a valid option is rolled back.
    if (!recursion_guard_(b, l, "disk_mirror_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && disk_mirror_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISK REFIT --------------------------------------------------------------------------------------------------------

  //ASE_DISK ASE_REFIT
  public static boolean disk_refit_statement(PsiBuilder b, int l) {
    // DISK REFIT and nothing more. Unpinned, so any other second word leaves no node and no
    // consumed tokens.
    if (!recursion_guard_(b, l, "disk_refit_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 2, ASE_DISK, ASE_REFIT);
    exit_section_(b, m, ASE_DISK_REFIT_STATEMENT, r);
    return r;
  }

  // DISK REINIT -------------------------------------------------------------------------------------------------------

  // ASE_DISK ASE_REINIT ASE_NAME '=' database_device_reference ',' ASE_PHYSNAME '=' string (',' disk_init_option)*
  public static boolean disk_reinit_statement(PsiBuilder b, int l) {
    // Same shape as DISK INIT, introduced by REINIT, and it reuses disk_init_option for its
    // trailing options.
    if (!recursion_guard_(b, l, "disk_reinit_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ASE_DISK, ASE_REINIT, ASE_NAME);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_PHYSNAME)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && disk_reinit_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ASE_DISK_REINIT_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_init_option)*
  private static boolean disk_reinit_statement_9(PsiBuilder b, int l) {
    // Same option loop as DISK INIT, using disk_init_option.
    if (!recursion_guard_(b, l, "disk_reinit_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_reinit_statement_9_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "disk_reinit_statement_9", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' disk_init_option
  private static boolean disk_reinit_statement_9_0(PsiBuilder b, int l) {
    // Comma and init option as a pair.
    if (!recursion_guard_(b, l, "disk_reinit_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && disk_init_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }


  //region Statements
  public static boolean disk_remirror_statement(PsiBuilder builder_, int level_) {
    // DISK REMIRROR NAME = string. The device is given as a quoted string here, not as the device
    // reference DISK INIT uses.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_remirror_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_REMIRROR, AseTypes.ASE_NAME);
    pinned_ = result_;
    // After the pin, the equals sign is reported if missing, and the string is still attempted
    // because the next line tests pinned_ first.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_REMIRROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean disk_resize_statement(PsiBuilder builder_, int level_) {
    // DISK RESIZE NAME = device, SIZE = number_string. Every element after the pin is attempted
    // even when an earlier one failed, so several gaps can be reported in one statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_resize_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_RESIZE, AseTypes.ASE_NAME);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIZE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ)) && result_;
    result_ = pinned_ && AseGeneratedParser.number_string(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_RESIZE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_SIDE ASE_OP_EQ (ASE_PRIMARY | ASE_SECONDARY)) | (ASE_MODE ASE_OP_EQ (ASE_RETAIN | ASE_REMOVE))
  static boolean disk_unmirror_option(PsiBuilder builder_, int level_) {
    // Fast check for MODE or SIDE before trying either option shape.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_MODE, AseTypes.ASE_SIDE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = disk_unmirror_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_option_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY | ASE_SECONDARY)
  private static boolean disk_unmirror_option_0(PsiBuilder builder_, int level_) {
    // SIDE = PRIMARY or SECONDARY.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIDE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_PRIMARY | ASE_SECONDARY
  private static boolean disk_unmirror_option_0_2(PsiBuilder builder_, int level_) {
    // The two keywords are distinct, so at most one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECONDARY);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_MODE ASE_OP_EQ (ASE_RETAIN | ASE_REMOVE)
  private static boolean disk_unmirror_option_1(PsiBuilder builder_, int level_) {
    // MODE = RETAIN or REMOVE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_RETAIN | ASE_REMOVE
  private static boolean disk_unmirror_option_1_2(PsiBuilder builder_, int level_) {
    // The two keywords are distinct, so at most one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETAIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REMOVE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DISK ASE_UNMIRROR ASE_NAME ASE_OP_EQ STRING (COMMA disk_unmirror_option)*
  public static boolean disk_unmirror_statement(PsiBuilder builder_, int level_) {
    // DISK UNMIRROR NAME = string, then optional ", SIDE=..." or ", MODE=..." pairs, e.g. "DISK
    // UNMIRROR NAME = 'd1', SIDE = PRIMARY, MODE = RETAIN".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_UNMIRROR, AseTypes.ASE_NAME);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && disk_unmirror_statement_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_UNMIRROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA disk_unmirror_option)*
  private static boolean disk_unmirror_statement_5(PsiBuilder builder_, int level_) {
    // Repeats ", unmirror option" while options parse and the builder advances.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!disk_unmirror_statement_5_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "disk_unmirror_statement_5", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA disk_unmirror_option
  private static boolean disk_unmirror_statement_5_0(PsiBuilder builder_, int level_) {
    // Comma and option as a pair; a comma without a valid option is rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && disk_unmirror_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // general_dump_option | dismount | nodismount | nounload | unload | retaindays | noinit | init | notify | passwd
  //   | shrink_log | verify
  static boolean dump_database_option(PsiBuilder builder_, int level_) {
    // Options allowed inside WITH for DUMP DATABASE, also reused for DUMP TRANSACTION.
    // general_dump_option covers the key = value forms shared with LOAD; the rest are single
    // keywords or their own key = value forms.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNLOAD);
    if (!result_) result_ = dump_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOINIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INIT);
    if (!result_) result_ = dump_database_option_8(builder_, level_ + 1);
    if (!result_) result_ = dump_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHRINK_LOG);
    if (!result_) result_ = dump_database_option_11(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RETAINDAYS OP_EQ NUMBER
  private static boolean dump_database_option_5(PsiBuilder builder_, int level_) {
    // RETAINDAYS = a value read by number_string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETAINDAYS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOTIFY OP_EQ (CLIENT | OPERATOR_CONSOLE)
  private static boolean dump_database_option_8(PsiBuilder builder_, int level_) {
    // NOTIFY = CLIENT or OPERATOR_CONSOLE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && dump_database_option_8_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENT | OPERATOR_CONSOLE
  private static boolean dump_database_option_8_2(PsiBuilder builder_, int level_) {
    // The two keywords are distinct, so at most one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPERATOR_CONSOLE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWD OP_EQ STRING
  private static boolean dump_database_option_9(PsiBuilder builder_, int level_) {
    // PASSWD = string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VERIFY dump_database_option_11_1
  private static boolean dump_database_option_11(PsiBuilder builder_, int level_) {
    // VERIFY may stand alone, be followed by = HEADER, or be followed by FULL with no equals sign.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VERIFY);
    result_ = result_ && dump_database_option_11_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dump_database_option_11_1_0?
  private static boolean dump_database_option_11_1(PsiBuilder builder_, int level_) {
    // Optional; always true, so a bare VERIFY is accepted.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1")) return false;
    dump_database_option_11_1_0(builder_, level_ + 1);
    return true;
  }

  // (OP_EQ HEADER) | FULL
  private static boolean dump_database_option_11_1_0(PsiBuilder builder_, int level_) {
    // = HEADER is tried before FULL; they start with different tokens.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = dump_database_option_11_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ HEADER
  private static boolean dump_database_option_11_1_0_0(PsiBuilder builder_, int level_) {
    // The equals sign is kept only when HEADER follows it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADER);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DUMP DATABASE sql_catalog_reference TO dump_device at_server_clause? general_dump_option_list? stripe_on_clause*
  //   with_options_clause?
  public static boolean dump_database_statement(PsiBuilder builder_, int level_) {
    // DUMP DATABASE pins the rule. For DUMP TRAN the second keyword fails, the section rolls back,
    // and other_statement goes on to dump_transaction_statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DUMP)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DUMP, AseTypes.ASE_DATABASE);
    pinned_ = result_;
    // The catalog is reported if missing, and TO, the device and the rest are still tried while
    // pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_device(builder_, level_ + 1)) && result_;
    // The optional parts are wrapped in report_error_ but always return true, so they only move
    // the builder when their text is present.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dump_database_statement_8(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DUMP_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean dump_database_statement_5(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean dump_database_statement_6(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean dump_database_statement_7(PsiBuilder builder_, int level_) {
    // Any number of STRIPE ON clauses; stops when none matches or the builder stops advancing.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_7")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dump_database_statement_7", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // with_options_clause?
  private static boolean dump_database_statement_8(PsiBuilder builder_, int level_) {
    // Passes dump_database_option_parser_ so with_options_clause parses DUMP DATABASE options; the
    // result is ignored, making the clause optional.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_8")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_database_option_parser_);
    return true;
  }

  // string_id
  static boolean dump_device(PsiBuilder builder_, int level_) {
    // Device names are whatever string_id accepts. There is no guard or marker here because the
    // method only delegates.
    return AseGeneratedParser.string_id(builder_, level_ + 1);
  }
  //endregion

  //region Routines

  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    // Callback object handed to with_options_clause for DUMP DATABASE; it forwards to
    // dump_database_option one nesting level deeper.
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };

  //endregion

    static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
        // The same callback pattern for DUMP TRANSACTION, whose option rule adds STANDBY_ACCESS to
        // the DUMP DATABASE options.
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return dump_transaction_statement_3_1_5_0_0(builder_, level_+1);
        }
    };
    /**
     * DUMP TRAN or TRANSACTION, a database, then either WITH TRUNCATE_ONLY/NO_LOG or a TO device
     * clause. The rule pins after the transaction keyword; DUMP DATABASE fails tran_or_transaction
     * before that point and never commits here.
     */
    public static boolean dump_transaction_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement")) return false;
        if (!nextTokenIs(builder_, ASE_DUMP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_DUMP);
        result_ = result_ && tran_or_transaction(builder_, level_+1);
        pinned_ = result_; // pin = 2
        // After the pin, the catalog is reported if missing, and dump_transaction_statement_3 is
        // still attempted.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE));
        result_ = pinned_ && dump_transaction_statement_3(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_DUMP_TRANSACTION_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * The WITH form is tried before the TO form. They start with different tokens, so at most one
     * can match.
     */
    private static boolean dump_transaction_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = dump_transaction_statement_3_0(builder_, level_+1);
        if (!result_) result_ = dump_transaction_statement_3_1(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * WITH must be followed by TRUNCATE_ONLY or NO_LOG. With anything else, this form rolls back
     * and the TO form is tried, which also fails on WITH.
     */
    private static boolean dump_transaction_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_WITH);
        result_ = result_ && dump_transaction_statement_3_0_1(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * The two keywords are distinct, so at most one matches.
     */
    private static boolean dump_transaction_statement_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TRUNCATE_ONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_NO_LOG);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * TO device, then the same optional server, option list, stripes and WITH options as DUMP
     * DATABASE. It is unpinned, so a failure anywhere rolls back the whole TO clause and the
     * statement's own pin reports it.
     */
    private static boolean dump_transaction_statement_3_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TO);
        result_ = result_ && dump_device(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_2(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_3(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_4(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // at_server_clause?
    private static boolean dump_transaction_statement_3_1_2(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_2")) return false;
        at_server_clause(builder_, level_+1);
        return true;
    }

    // general_dump_option_list?
    private static boolean dump_transaction_statement_3_1_3(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_3")) return false;
        general_dump_option_list(builder_, level_+1);
        return true;
    }

    // stripe_on_clause*
    private static boolean dump_transaction_statement_3_1_4(PsiBuilder builder_, int level_) {
        // Zero or more STRIPE ON clauses, guarded against non-advancing passes.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_4")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!stripe_on_clause(builder_, level_+1)) break;
            if (!empty_element_parsed_guard_(builder_, "dump_transaction_statement_3_1_4", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // with_options_clause?
    private static boolean dump_transaction_statement_3_1_5(PsiBuilder builder_, int level_) {
        // Optional WITH options using the DUMP TRANSACTION callback; always true.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5")) return false;
        AseGeneratedParser.with_options_clause(builder_, level_+1, dump_transaction_statement_3_1_5_0_0_parser_);
        return true;
    }

    // dump_database_option | STANDBY_ACCESS
    private static boolean dump_transaction_statement_3_1_5_0_0(PsiBuilder builder_, int level_) {
        // The DUMP DATABASE options are tried first, then STANDBY_ACCESS.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = dump_database_option(builder_, level_+1);
        if (!result_) result_ = consumeToken(builder_, ASE_STANDBY_ACCESS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
        if (!nextTokenIs(builder_, ASE_INTO)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_INTO);
        pinned_ = result_; // pin = 1
        // A missing first variable is recorded as an error, but the comma loop below still runs
        // because it tests pinned_.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_VARIABLE_REFERENCE));
        result_ = pinned_ && fetch_into_clause_2(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_FETCH_INTO_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' variable_reference)*
    private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
        // Repeats ", variable" while each pair parses and the builder advances.
        if (!recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!fetch_into_clause_2_0(builder_, level_+1)) break;
            if (!empty_element_parsed_guard_(builder_, "fetch_into_clause_2", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ',' variable_reference
    private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
        // Comma and variable as a pair; a trailing comma is rolled back.
        if (!recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && parseReference(builder_, level_+1, SQL_VARIABLE_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean fetch_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement")) return false;
        if (!nextTokenIs(builder_, ASE_FETCH)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_FETCH);
        result_ = result_ && fetch_statement_1(builder_, level_+1);
        pinned_ = result_; // pin = 2
        // FROM is optional and fetch_statement_2 always returns true, so report_error_ never fires
        // here. The cursor reference after it is the first element that can be reported missing.
        result_ = result_ && report_error_(builder_, fetch_statement_2(builder_, level_+1));
        result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CURSOR_REFERENCE)) && result_;
        result_ = pinned_ && fetch_statement_4(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_FETCH_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (NEXT | PRIOR | FIRST | LAST | ABSOLUTE number | RELATIVE number)?
    private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
        fetch_statement_1_0(builder_, level_+1);
        return true;
    }

    // NEXT | PRIOR | FIRST | LAST | ABSOLUTE number | RELATIVE number
    private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
        // The four single keywords are tried first, then the two keyword-plus-number forms. Each
        // option has its own leading token, so at most one matches.
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_NEXT);
        if (!result_) result_ = consumeToken(builder_, ASE_PRIOR);
        if (!result_) result_ = consumeToken(builder_, ASE_FIRST);
        if (!result_) result_ = consumeToken(builder_, ASE_LAST);
        if (!result_) result_ = fetch_statement_1_0_4(builder_, level_+1);
        if (!result_) result_ = fetch_statement_1_0_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * ABSOLUTE needs a following number. If it is missing, the keyword is rolled back too and the
     * orientation counts as absent, leaving ABSOLUTE in front of the cursor-reference step.
     */
    private static boolean fetch_statement_1_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ABSOLUTE);
        result_ = result_ && parseNumber(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * RELATIVE needs a following number, with the same rollback as ABSOLUTE when it is missing.
     */
    private static boolean fetch_statement_1_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_RELATIVE);
        result_ = result_ && parseNumber(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FROM?
    private static boolean fetch_statement_2(PsiBuilder builder_, int level_) {
        // FROM is optional; the result is ignored.
        if (!recursion_guard_(builder_, level_, "fetch_statement_2")) return false;
        consumeToken(builder_, ASE_FROM);
        return true;
    }

    // fetch_into_clause?
    private static boolean fetch_statement_4(PsiBuilder builder_, int level_) {
        // The INTO clause is optional; its result is ignored.
        if (!recursion_guard_(builder_, level_, "fetch_statement_4")) return false;
        fetch_into_clause(builder_, level_+1);
        return true;
    }

    /**
     * Key = value options shared by DUMP and LOAD: DENSITY, BLOCKSIZE, CAPACITY, DUMPVOLUME, FILE
     * and COMPRESSION. Each needs its = and value; a keyword without them fails and is rolled
     * back.
     */
    static boolean general_dump_option(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = general_dump_option_0(builder_, level_+1);
        if (!result_) result_ = general_dump_option_1(builder_, level_+1);
        if (!result_) result_ = general_dump_option_2(builder_, level_+1);
        if (!result_) result_ = general_dump_option_3(builder_, level_+1);
        if (!result_) result_ = general_dump_option_4(builder_, level_+1);
        if (!result_) result_ = general_dump_option_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * DENSITY = one of the fixed density_value literals.
     */
    private static boolean general_dump_option_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_DENSITY);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && density_value(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * BLOCKSIZE = a value read by number_string.
     */
    private static boolean general_dump_option_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_BLOCKSIZE);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * CAPACITY = a value read by number_string.
     */
    private static boolean general_dump_option_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CAPACITY);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * DUMPVOLUME = string.
     */
    private static boolean general_dump_option_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_DUMPVOLUME);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && parseString(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * FILE = string.
     */
    private static boolean general_dump_option_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FILE);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && parseString(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * COMPRESSION = a value read by number_string. LOAD also accepts a bare COMPRESSION through
     * load_database_option's own alternative.
     */
    private static boolean general_dump_option_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMPRESSION);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Pinned on the first option, and each ", option" is pinned on its comma. A trailing comma is
     * therefore kept with an error rather than rolled back.
     */
    static boolean general_dump_option_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = general_dump_option(builder_, level_+1);
        pinned_ = result_; // pin = 1
        result_ = result_ && general_dump_option_list_1(builder_, level_+1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' general_dump_option)*
    private static boolean general_dump_option_list_1(PsiBuilder builder_, int level_) {
        // Repeats ", option" while each pinned pair returns true and the builder advances.
        if (!recursion_guard_(builder_, level_, "general_dump_option_list_1")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!general_dump_option_list_1_0(builder_, level_+1)) break;
            if (!empty_element_parsed_guard_(builder_, "general_dump_option_list_1", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ',' general_dump_option
    private static boolean general_dump_option_list_1_0(PsiBuilder builder_, int level_) {
        // Because the comma pins, "FILE = 'a', " with nothing after it still returns true here
        // with an error, and the loop's next pass then finds no comma and stops.
        if (!recursion_guard_(builder_, level_, "general_dump_option_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && general_dump_option(builder_, level_+1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

  // jdbc_option
  static boolean jdbc_option(PsiBuilder builder_, int level_) {
    // Connection options for CONNECT: TO ASE string, DATABASE name, AS string, USER name,
    // IDENTIFIED BY string. Each starts with a distinct token or token pair.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = jdbc_option_0(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_1(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_2(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_3(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'to ase' string
  private static boolean jdbc_option_0(PsiBuilder builder_, int level_) {
    // TO and ASE are read as a pair by consumeTokens, then a string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_TO, AseTypes.ASE_ASE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'database' database_reference
  private static boolean jdbc_option_1(PsiBuilder builder_, int level_) {
    // DATABASE followed by a catalog reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'as' string
  private static boolean jdbc_option_2(PsiBuilder builder_, int level_) {
    // AS followed by a string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'user' user_reference
  private static boolean jdbc_option_3(PsiBuilder builder_, int level_) {
    // USER followed by a user reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'identified' 'by' string
  private static boolean jdbc_option_4(PsiBuilder builder_, int level_) {
    // IDENTIFIED BY as a pair, then a string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IDENTIFIED, AseTypes.ASE_BY);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // kill_statement
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    // KILL pins only after the number, so "KILL" without a number returns false and leaves no
    // node.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "kill_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KILL);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && kill_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_KILL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('with' 'statusonly')?
  private static boolean kill_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "kill_statement_2")) return false;
    // WITH STATUSONLY is read as a pair; either word alone is not consumed.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_STATUSONLY);
    return true;
  }

  // general_dump_option | 'dismount' | 'nodismount' |
  //     'nounload' | 'unload' | 'listonly' ('=' 'full')? | 'headeronly' |
  //     ('notify' '=' ('client' | 'operator_console')) | 'compression' | ('passwd' '=' string) |
  //     'override'
  static boolean load_database_option(PsiBuilder builder_, int level_) {
    // Options allowed inside WITH for LOAD DATABASE. general_dump_option comes first: for
    // "COMPRESSION = 1" it matches there, while a bare COMPRESSION fails there, rolls back, and is
    // then matched by the plain keyword alternative further down.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNLOAD);
    if (!result_) result_ = load_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADERONLY);
    if (!result_) result_ = load_database_option_7(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    if (!result_) result_ = load_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'listonly' ('=' 'full')?
  private static boolean load_database_option_5(PsiBuilder builder_, int level_) {
    // LISTONLY with an optional = FULL.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LISTONLY);
    result_ = result_ && load_database_option_5_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' 'full')?
  private static boolean load_database_option_5_1(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5_1")) return false;
    load_database_option_5_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' 'full'
  private static boolean load_database_option_5_1_0(PsiBuilder builder_, int level_) {
    // The equals sign is kept only when FULL follows it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'notify' '=' ('client' | 'operator_console')
  private static boolean load_database_option_7(PsiBuilder builder_, int level_) {
    // NOTIFY = CLIENT or OPERATOR_CONSOLE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && load_database_option_7_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'client' | 'operator_console'
  private static boolean load_database_option_7_2(PsiBuilder builder_, int level_) {
    // The two keywords are distinct, so at most one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_7_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPERATOR_CONSOLE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'passwd' '=' string
  private static boolean load_database_option_9(PsiBuilder builder_, int level_) {
    // PASSWD = string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'load' 'database' database_reference 'from' string at_server_clause? general_dump_option_list? ('with' 'verify' 'only' ('=' ('header' | 'full'))?)? stripe_on_clause* with_options_clause?
  public static boolean load_database_statement(PsiBuilder builder_, int level_) {
    // LOAD DATABASE pins the rule. A LOAD whose second word is not DATABASE rolls back here,
    // leaving load_transaction_statement to try it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_LOAD, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    // The catalog, FROM and source string are each reported if missing, while later elements are
    // still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_database_statement_9(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_LOAD_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_database_statement_5(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean load_database_statement_6(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // ('with' 'verify' 'only' ('=' ('header' | 'full'))?)?
  private static boolean load_database_statement_7(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7")) return false;
    load_database_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'with' 'verify' 'only' ('=' ('header' | 'full'))?
  private static boolean load_database_statement_7_0(PsiBuilder builder_, int level_) {
    // WITH VERIFY ONLY must appear as a group. If the text after WITH is anything else, the group
    // rolls back and WITH is left for with_options_clause at the end.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_VERIFY, AseTypes.ASE_ONLY);
    result_ = result_ && load_database_statement_7_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' ('header' | 'full'))?
  private static boolean load_database_statement_7_0_3(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3")) return false;
    load_database_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' ('header' | 'full')
  private static boolean load_database_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    // The equals sign is kept only when HEADER or FULL follows it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && load_database_statement_7_0_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'header' | 'full'
  private static boolean load_database_statement_7_0_3_0_1(PsiBuilder builder_, int level_) {
    // The two keywords are distinct, so at most one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // stripe_on_clause*
  private static boolean load_database_statement_8(PsiBuilder builder_, int level_) {
    // Zero or more STRIPE ON clauses. The position is taken at the start of each pass for the
    // progress guard.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_8")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "load_database_statement_8", pos_)) break;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_database_statement_9(PsiBuilder builder_, int level_) {
    // Optional WITH options parsed through load_database_option_parser_; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_9")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_database_option_parser_);
    return true;
  }

  // load_database_option |
  //     ('until_time' '=' expression)
  static boolean load_transaction_option(PsiBuilder builder_, int level_) {
    // LOAD TRANSACTION accepts every LOAD DATABASE option plus UNTIL_TIME = expression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = load_database_option(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_option_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'until_time' '=' expression
  private static boolean load_transaction_option_1(PsiBuilder builder_, int level_) {
    // UNTIL_TIME = expression, parsed with parseSimpleExpression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNTIL_TIME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'load' tran_or_transaction database_reference 'from' string at_server_clause? followed by further optional clauses
  public static boolean load_transaction_statement(PsiBuilder builder_, int level_) {
    // LOAD TRAN or TRANSACTION pins after the transaction keyword. For LOAD DATABASE,
    // tran_or_transaction fails and nothing is kept.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // Catalog, FROM and source string are each reported if missing, while the optional parts after
    // them are still tried.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_transaction_statement_8(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_LOAD_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_transaction_statement_5(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Callback handed to with_options_clause for LOAD DATABASE; it forwards to load_database_option
   * one level deeper.
   */
  static final GeneratedParserUtilBase.Parser load_database_option_parser_ = (builder_, level_) -> load_database_option(builder_, level_ + 1);

  /**
   * Callback for LOAD TRANSACTION, which also accepts UNTIL_TIME through load_transaction_option.
   */
  static final GeneratedParserUtilBase.Parser load_transaction_option_parser_ = (builder_, level_) -> load_transaction_option(builder_, level_ + 1);
  /**
   * Accepts at most one general_dump_option here, not the comma list LOAD DATABASE takes. The
   * result is ignored, so the part is optional.
   */
  private static boolean load_transaction_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_6")) return false;
    // [general_dump_option]
    general_dump_option(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more STRIPE ON clauses, written as a for loop. The condition stops on the first clause
   * that fails or does not advance, and the update step re-samples the position.
   */
  private static boolean load_transaction_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_7")) return false;
    // stripe_on_clause*
    for(int pos_ = AseGeneratedParserUtil.current_position_(builder_); stripe_on_clause(builder_, level_ + 1) && AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "load_transaction_statement_7", pos_);pos_ = AseGeneratedParserUtil.current_position_(builder_));
    return true;
  }

  /**
   * Optional WITH options through the LOAD TRANSACTION callback; always true.
   */
  private static boolean load_transaction_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_8")) return false;
    // with_options_clause[load_transaction_option]
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_transaction_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_LOCK ASE_TABLE table_reference
  //     ASE_IN (SHARE | EXCLUSIVE) ASE_MODE
  //
  //     [ (ASE_WAIT [number] | ASE_NOWAIT) ]
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    // LOCK TABLE pins, then table, IN, SHARE or EXCLUSIVE, MODE, and an optional wait clause, e.g.
    // "LOCK TABLE t IN SHARE MODE WAIT 5". Each required element after the pin is reported if
    // missing, and parsing carries on.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_LOCK, ASE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_IN)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_MODE)) && result_;
    result_ = pinned_ && lock_table_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_LOCK_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    // SHARE or EXCLUSIVE; distinct tokens.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SHARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXCLUSIVE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ (ASE_WAIT [number] | ASE_NOWAIT) ]
  private static boolean lock_table_statement_6(PsiBuilder builder_, int level_) {
    // Optional wait clause; always true.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6")) return false;
    lock_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WAIT [number] | ASE_NOWAIT
  private static boolean lock_table_statement_6_0(PsiBuilder builder_, int level_) {
    // WAIT with an optional number is tried before NOWAIT.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = lock_table_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOWAIT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_WAIT [number]
  private static boolean lock_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    // WAIT followed by an optional timeout number.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WAIT);
    result_ = result_ && lock_table_statement_6_0_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean lock_table_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    // Optional number; the result is ignored, so a bare WAIT is complete.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0_0_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_MOUNT ASE_DATABASE (ALL | database_mapping [ (',' database_mapping)*])
  //    ASE_FROM string
  //    [ASE_USING device_mapping (',' device_mapping)*]
  //    [ ASE_WITH ASE_LISTONLY ]
  public static boolean mount_statement(PsiBuilder builder_, int level_) {
    // MOUNT DATABASE pins, then ALL or a list of database mappings, FROM string, an optional USING
    // device list, and an optional WITH LISTONLY. For example: "MOUNT DATABASE db1 AS db2 FROM
    // 'man' USING dev1 AS dev2".
    if (!recursion_guard_(builder_, level_, "mount_statement")) return false;
    if (!nextTokenIs(builder_, ASE_MOUNT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_MOUNT, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_2(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && mount_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_MOUNT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | database_mapping [ (',' database_mapping)*]
  private static boolean mount_statement_2(PsiBuilder builder_, int level_) {
    // ALL is tested first; otherwise a list of mappings is required.
    if (!recursion_guard_(builder_, level_, "mount_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = mount_statement_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_mapping [ (',' database_mapping)*]
  private static boolean mount_statement_2_1(PsiBuilder builder_, int level_) {
    // The first mapping is required and further ", mapping" pairs are optional.
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = database_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_2_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' database_mapping)*
  private static boolean mount_statement_2_1_1(PsiBuilder builder_, int level_) {
    // Repeats ", mapping" while each pair parses and the builder advances.
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!mount_statement_2_1_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "mount_statement_2_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' database_mapping
  private static boolean mount_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    // Comma and mapping as a pair; a trailing comma is rolled back.
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && database_mapping(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ASE_USING device_mapping (',' device_mapping)*]
  private static boolean mount_statement_5(PsiBuilder builder_, int level_) {
    // Optional USING clause; always true.
    if (!recursion_guard_(builder_, level_, "mount_statement_5")) return false;
    mount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_USING device_mapping (',' device_mapping)*
  private static boolean mount_statement_5_0(PsiBuilder builder_, int level_) {
    // USING needs at least one device mapping; otherwise the whole clause rolls back.
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USING);
    result_ = result_ && device_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_5_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' device_mapping)*
  private static boolean mount_statement_5_0_2(PsiBuilder builder_, int level_) {
    // Repeats ", device mapping" while pairs parse and the builder advances.
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!mount_statement_5_0_2_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "mount_statement_5_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','device_mapping
  private static boolean mount_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    // Comma and device mapping as a pair.
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && device_mapping(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ASE_WITH ASE_LISTONLY ]
  private static boolean mount_statement_6(PsiBuilder builder_, int level_) {
    // WITH LISTONLY as a pair; either word alone is not consumed.
    if (!recursion_guard_(builder_, level_, "mount_statement_6")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_LISTONLY);
    return true;
  }

  /* ********************************************************** */
  // ASE_ON | ASE_OFF
  static boolean on_off(PsiBuilder builder_, int level_) {
    // ON or OFF. The leader check makes failed probes cheap, which matters because many SET forms
    // end with on_off and test it often.
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    if (!nextTokenIs(builder_, "", ASE_OFF, ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ON);
    if (!result_) result_ = consumeToken(builder_, ASE_OFF);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ONLINE ASE_DATABASE catalog_reference
  //   [ASE_FOR ASE_STANDBY_ACCESS]
  public static boolean online_database_statement(PsiBuilder builder_, int level_) {
    // ONLINE DATABASE pins, then the database name and an optional FOR STANDBY_ACCESS.
    if (!recursion_guard_(builder_, level_, "online_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ONLINE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_ONLINE, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    result_ = pinned_ && online_database_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_ONLINE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ASE_FOR ASE_STANDBY_ACCESS]
  private static boolean online_database_statement_3(PsiBuilder builder_, int level_) {
    // FOR STANDBY_ACCESS as a pair; always true.
    if (!recursion_guard_(builder_, level_, "online_database_statement_3")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_STANDBY_ACCESS);
    return true;
  }

  /* ********************************************************** */
  // ASE_OPEN cursor_reference
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    // OPEN followed by a cursor reference. Unpinned, so OPEN without a name yields no node.
    if (!recursion_guard_(builder_, level_, "open_statement")) return false;
    if (!nextTokenIs(builder_, ASE_OPEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPEN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_OPEN_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // begin_transaction_statement
  //     | checkpoint_statement
  //     | close_statement
  //     | commit_statement
  //     | connect_to_statement
  //     | disconnect_statement
  //     | dbcc_statement
  //     | deallocate_locator_statement
  //     | deallocate_cursor_statement
  //     | delete_statistics_statement
  //     | disk_init_statement
  //     | disk_mirror_statement
  //     | disk_refit_statement
  //     | disk_reinit_statement
  //     | disk_remirror_statement
  //     | disk_resize_statement
  //     | disk_unmirror_statement
  //     | dump_database_statement
  //     | dump_transaction_statement
  //     | fetch_statement
  //     | kill_statement
  //     | load_database_statement
  //     | load_transaction_statement
  //     | lock_table_statement
  //     | mount_statement
  //     | unmount_statement
  //     | online_database_statement
  //     | open_statement
  //     | prepare_transaction_statement
  //     | print_statement
  //     | quiesce_database_statement
  //     | raiserror_statement
  //     | readtext_statement
  //     | reconfigure_statement
  //     | reorg_statement
  //     | rollback_trigger_statement
  //     | rollback_statement
  //     | save_transaction_statement
  //     | set_statement
  //     | setuser_statement
  //     | shutdown_statement
  //     | update_statistics_statement
  //     | use_catalog_statement
  //     | waitfor_statement
  //     | writetext_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Entry rule for this group: tries every statement rule in a fixed order and stops at the
    // first that returns true. The order matters wherever two rules share a leading keyword,
    // because a rule that pins returns true and ends the search.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // _COLLAPSE_ frame, with "<other statement>" as this rule's label in diagnostics.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<other statement>");
    result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = dbcc_statement(builder_, level_ + 1);
    // The locator form comes before the cursor form: deallocate_cursor_statement pins on any
    // DEALLOCATE, while the locator form rolls back cleanly when LOCATOR is absent.
    if (!result_) result_ = deallocate_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statistics_statement(builder_, level_ + 1);
    // The DISK rules each commit only once their second keyword matches, so every DISK variant is
    // tried in turn until one fits.
    if (!result_) result_ = disk_init_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_mirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_refit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_reinit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_remirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_resize_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_statement(builder_, level_ + 1);
    // DUMP DATABASE is tried first; it rolls back on DUMP TRAN, letting dump_transaction_statement
    // take it.
    if (!result_) result_ = dump_database_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    // Same pairing for LOAD: the DATABASE form fails cleanly on LOAD TRAN before the transaction
    // form is tried.
    if (!result_) result_ = load_database_statement(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = mount_statement(builder_, level_ + 1);
    if (!result_) result_ = unmount_statement(builder_, level_ + 1);
    if (!result_) result_ = online_database_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = quiesce_database_statement(builder_, level_ + 1);
    if (!result_) result_ = raiserror_statement(builder_, level_ + 1);
    if (!result_) result_ = readtext_statement(builder_, level_ + 1);
    if (!result_) result_ = reconfigure_statement(builder_, level_ + 1);
    if (!result_) result_ = reorg_statement(builder_, level_ + 1);
    // ROLLBACK TRIGGER must come before rollback_statement, which pins on any ROLLBACK and would
    // otherwise claim "ROLLBACK TRIGGER" itself.
    if (!result_) result_ = rollback_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = save_transaction_statement(builder_, level_ + 1);
    // set_statement pins on SET, so any SET reaching it becomes ASE_SET_STATEMENT even if the rest
    // is unrecognised.
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = setuser_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    // update_statistics_statement is unpinned, so a DML "UPDATE t SET ..." fails there without
    // consuming UPDATE.
    if (!result_) result_ = update_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = writetext_statement(builder_, level_ + 1);
    // The pinned flag is false here; a statement rule that pinned has already returned true, so
    // this rule itself needs no pin.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_PARTITION partition_reference
  static boolean partition_clause(PsiBuilder builder_, int level_) {
    // PARTITION followed by a partition reference, pinned on PARTITION. A PARTITION keyword
    // without a name still counts as the clause and is reported.
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * PREPARE TRAN or TRANSACTION, with nothing after it. Unpinned, so a PREPARE followed by other
   * words leaves no node.
   */
  public static boolean prepare_transaction_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "prepare_transaction_statement")) return false;
    if (!nextTokenIs(b, ASE_PREPARE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_PREPARE);
    r = r && tran_or_transaction(b, l + 1);
    exit_section_(b, m, ASE_PREPARE_TRANSACTION_STATEMENT, r);
    return r;
  }

  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    if (!nextTokenIs(b, ASE_PRINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_PRINT);
    r = r && parseString(b, l + 1);
    p = r; // pin = 2
    r = r && print_statement_2(b, l + 1);
    exit_section_(b, l, m, ASE_PRINT_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Optional argument list; always true.
   */
  private static boolean print_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_2")) return false;
    print_statement_2_0(b, l + 1);
    return true;
  }

  /**
   * Comma and argument list as a pair. arg_list pins on its first item, so once that item is read
   * the pair holds.
   */
  private static boolean print_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && arg_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * A number is tried first, then a partition reference, so numeric partition ids stay numbers.
   */
  static boolean partition_or_number(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_or_number")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * QUIESCE DATABASE pins, then a tag name, RELEASE or HOLD with databases, an optional FOR
   * EXTERNAL DUMP, and an optional TO device [WITH OVERRIDE]. For example: "QUIESCE DATABASE t1
   * HOLD db1, db2 FOR EXTERNAL DUMP".
   */
  public static boolean quiesce_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement")) return false;
    if (!nextTokenIs(b, ASE_QUIESCE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ASE_QUIESCE, ASE_DATABASE);
    p = r; // pin = 2
    // The tag is read with consumeIdentifier and reported if missing; the rest is still attempted.
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    r = p && report_error_(b, quiesce_database_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, quiesce_database_statement_4(b, l + 1)) && r;
    r = p && quiesce_database_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, ASE_QUIESCE_DATABASE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * RELEASE or HOLD is required; the statement reports it when neither is present.
   */
  private static boolean quiesce_database_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_RELEASE);
    if (!r) r = quiesce_database_statement_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * HOLD needs at least one catalog; more follow as ", catalog".
   */
  private static boolean quiesce_database_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_HOLD);
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    r = r && quiesce_database_statement_3_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Repeats ", catalog" while pairs parse and the builder advances.
   */
  private static boolean quiesce_database_statement_3_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!quiesce_database_statement_3_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "quiesce_database_statement_3_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /**
   * Comma and catalog as a pair.
   */
  private static boolean quiesce_database_statement_3_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * FOR EXTERNAL DUMP is read as a three-token sequence; any partial match is not consumed, and
   * the result is ignored.
   */
  private static boolean quiesce_database_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_4")) return false;
    parseTokens(b, 0, ASE_FOR, ASE_EXTERNAL, ASE_DUMP);
    return true;
  }

  /**
   * Optional TO clause; always true.
   */
  private static boolean quiesce_database_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5")) return false;
    quiesce_database_statement_5_0(b, l + 1);
    return true;
  }

  /**
   * TO, a device via dump_device, then an optional WITH OVERRIDE.
   */
  private static boolean quiesce_database_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TO);
    r = r && dump_device(b, l + 1);
    r = r && quiesce_database_statement_5_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * WITH OVERRIDE as a pair; always true.
   */
  private static boolean quiesce_database_statement_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5_0_2")) return false;
    parseTokens(b, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean raiserror_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement")) return false;
    if (!nextTokenIs(b, ASE_RAISERROR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_RAISERROR);
    r = r && parseNumber(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, raiserror_statement_2(b, l + 1));
    r = p && report_error_(b, raiserror_statement_3(b, l + 1)) && r;
    r = p && raiserror_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, ASE_RAISERROR_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * The string is optional: parseString's result is ignored, so the report_error_ around this call
   * never fires.
   */
  private static boolean raiserror_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_2")) return false;
    parseString(b, l + 1);
    return true;
  }

  /**
   * Optional argument list; always true.
   */
  private static boolean raiserror_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_3")) return false;
    raiserror_statement_3_0(b, l + 1);
    return true;
  }

  /**
   * Comma and arg_list as a pair.
   */
  private static boolean raiserror_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && arg_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Optional ERRORDATA part; always true.
   */
  private static boolean raiserror_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_4")) return false;
    raiserror_statement_4_0(b, l + 1);
    return true;
  }

  /**
   * WITH ERRORDATA as a pair, then a target list parsed by AseDmlParsing.select_target_list.
   */
  private static boolean raiserror_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_WITH, ASE_ERRORDATA);
    r = r && AseDmlParsing.select_target_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * READTEXT pins after the column reference. It then needs an expression and two numbers,
   * followed by optional lock, READPAST, USING unit and isolation parts.
   */
  public static boolean readtext_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement")) return false;
    if (!nextTokenIs(b, ASE_READTEXT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_READTEXT);
    r = r && parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    p = r; // pin = 2
    // The expression and both numbers are reported if missing, while later optional parts are
    // still tried.
    r = r && report_error_(b, parseSimpleExpression(b, l + 1, 0));
    r = p && report_error_(b, parseNumber(b, l + 1)) && r;
    r = p && report_error_(b, parseNumber(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_5(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_6(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_7(b, l + 1)) && r;
    r = p && readtext_statement_8(b, l + 1) && r;
    exit_section_(b, l, m, ASE_READTEXT_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Optional lock mode; always true.
   */
  private static boolean readtext_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_5")) return false;
    readtext_statement_5_0(b, l + 1);
    return true;
  }

  /**
   * HOLDLOCK or NOHOLDLOCK; distinct tokens.
   */
  private static boolean readtext_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_HOLDLOCK);
    if (!r) r = consumeToken(b, ASE_NOHOLDLOCK);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * READPAST is optional; the result is ignored.
   */
  private static boolean readtext_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_6")) return false;
    consumeToken(b, ASE_READPAST);
    return true;
  }

  /**
   * Optional USING clause; always true.
   */
  private static boolean readtext_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7")) return false;
    readtext_statement_7_0(b, l + 1);
    return true;
  }

  /**
   * USING needs one of the unit keywords; otherwise the clause rolls back.
   */
  private static boolean readtext_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_USING);
    r = r && readtext_statement_7_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * BYTES, CHARACTERS or CHARS; distinct tokens.
   */
  private static boolean readtext_statement_7_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_BYTES);
    if (!r) r = consumeToken(b, ASE_CHARACTERS);
    if (!r) r = consumeToken(b, ASE_CHARS);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * The isolation clause from AseDmlParsing is optional; always true.
   */
  private static boolean readtext_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_8")) return false;
    AseDmlParsing.isolation_clause(b, l + 1);
    return true;
  }

  /**
   * RECONFIGURE alone produces ASE_RECONFIGURE_STATEMENT.
   */
  public static boolean reconfigure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement")) return false;
    if (!nextTokenIs(b, ASE_RECONFIGURE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_RECONFIGURE);
    exit_section_(b, m, ASE_RECONFIGURE_STATEMENT, r);
    return r;
  }

  /**
   * REORG pins immediately, so an unrecognised sub-command becomes an error inside
   * ASE_REORG_STATEMENT.
   */
  public static boolean reorg_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorg_statement")) return false;
    if (!nextTokenIs(b, ASE_REORG)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_REORG);
    p = r; // pin = 1
    r = r && reorg_tail(b, l + 1);
    exit_section_(b, l, m, ASE_REORG_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * RECLAIM_SPACE, FORWARDED_ROWS, COMPACT and REBUILD each start with their own keyword; all but
   * REBUILD end in the optional WITH options tail.
   */
  static boolean reorg_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorg_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reorg_tail_0(b, l + 1);
    if (!r) r = reorg_tail_1(b, l + 1);
    if (!r) r = reorg_tail_2(b, l + 1);
    if (!r) r = reorg_tail_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Callback handed to with_options_clause for REORG; it forwards to reorg_with_options_tail_0_0.
   */
  static final GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };
  /**
   * RECLAIM_SPACE table, an optional index, an optional partition clause, then optional WITH
   * options. For example: "REORG RECLAIM_SPACE t i1 WITH RESUME".
   */
  private static boolean reorg_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RECLAIM_SPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_0_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_0_3(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional index part; always true.
   */
  private static boolean reorg_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2")) return false;
    reorg_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Two ways to take an index: one followed by WITH or PARTITION, or any index not starting at a
   * PARTITION keyword.
   */
  private static boolean reorg_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_0_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The index name is accepted here only if WITH or PARTITION comes right after it, and that token
   * is left unread for the following steps.
   */
  private static boolean reorg_tail_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_0_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1")) return false;
    boolean result_ = false;
    // _AND_ frame: the lookahead decides the result, and the tested token remains for
    // reorg_tail_0_3 or the WITH options.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = reorg_tail_0_2_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH or PARTITION; distinct tokens.
    result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The negative test keeps PARTITION from being taken by this index branch, so reorg_tail_0_3 can
   * read it as the partition clause.
   */
  private static boolean reorg_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_0_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1_0")) return false;
    boolean result_ = false;
    // If PARTITION is present, consumeToken succeeds, the result is inverted and the section rolls
    // back. If it is absent, nothing was consumed.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Optional partition clause; always true.
   */
  private static boolean reorg_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * FORWARDED_ROWS table, an optional partition clause, then optional WITH options.
   */
  private static boolean reorg_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FORWARDED_ROWS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_1_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional partition clause; always true.
   */
  private static boolean reorg_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * COMPACT table, an optional partition clause, then optional WITH options.
   */
  private static boolean reorg_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPACT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_2_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional partition clause; always true.
   */
  private static boolean reorg_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * REBUILD table, an optional index, and an optional partition clause. This form takes no WITH
   * options tail.
   */
  private static boolean reorg_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REBUILD);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_3_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional index part; always true.
   */
  private static boolean reorg_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2")) return false;
    reorg_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * An index followed by PARTITION is tried first, then statement_recover followed by an index.
   */
  private static boolean reorg_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_3_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_3_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The index name is kept only when PARTITION follows it, and PARTITION is left for
   * reorg_tail_3_3.
   */
  private static boolean reorg_tail_3_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_3_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_3_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0_1")) return false;
    boolean result_ = false;
    // _AND_ frame: PARTITION is checked but left unconsumed.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * statement_recover must pass before the index reference is read.
   */
  private static boolean reorg_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional partition clause; always true.
   */
  private static boolean reorg_tail_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional WITH clause whose items are RESUME, TIME = n or COMPRESS; the result is ignored.
   */
  static boolean reorg_with_options_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail")) return false;
    with_options_clause(builder_, level_ + 1, reorg_with_options_tail_0_0_parser_);
    return true;
  }

  /**
   * RESUME, then TIME = number_string, then COMPRESS; each starts with its own keyword.
   */
  private static boolean reorg_with_options_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESUME);
    if (!result_) result_ = reorg_with_options_tail_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TIME needs = and a value from number_string; otherwise the option rolls back.
   */
  private static boolean reorg_with_options_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ROLLBACK pins after an optional TRANSACTION/TRAN/WORK, so it claims any ROLLBACK it reaches.
   * That is why other_statement tries ROLLBACK TRIGGER first.
   */
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TRANSACTION|TRAN|WORK)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    // Optional keyword; always true.
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    rollback_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION|TRAN|WORK
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    // Three distinct keywords; the first present one is consumed.
    if (!recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ASE_TRAN);
    if (!result_) result_ = consumeToken(builder_, ASE_WORK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (tx_ref_condition ase_transaction_reference)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    // Optional savepoint or transaction name; always true.
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition ase_transaction_reference
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    // statement_recover must pass before the transaction reference is read; a failure drops both.
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ROLLBACK TRIGGER, optionally followed by WITH and a full RAISERROR statement, e.g. "ROLLBACK
   * TRIGGER WITH RAISERROR 20001 'msg'".
   */
  public static boolean rollback_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_ROLLBACK, ASE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_trigger_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ROLLBACK_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH raiserror_statement)?
  private static boolean rollback_trigger_statement_2(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2")) return false;
    rollback_trigger_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH raiserror_statement
  private static boolean rollback_trigger_statement_2_0(PsiBuilder builder_, int level_) {
    // WITH is kept only if raiserror_statement matches after it.
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && raiserror_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SAVE TRANSACTION and a savepoint name. Only TRANSACTION is accepted after SAVE here, not TRAN.
   */
  public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_SAVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_SAVE, ASE_TRANSACTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_SAVE_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_assignment(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  // (COMMA set_assignment)*
  private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
    // Repeats ", assignment" while each pinned pair returns true and the builder advances.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_assignment_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing comma with no assignment is kept and reported.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseDmlParsing.set_assignment(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET (standard_set | set_assignment_list)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    // SET pins, then either a keyword-driven standard_set or a list of assignments.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // standard_set | set_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    // standard_set is tried first, so keyword forms such as "SET NOCOUNT ON" win over the
    // assignment reading.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = set_assignment_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SETUSER string?
  public static boolean setuser_statement(PsiBuilder builder_, int level_) {
    // SETUSER with an optional user string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SETUSER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SETUSER);
    result_ = result_ && setuser_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_SETUSER_STATEMENT, result_);
    return result_;
  }

  // string?
  private static boolean setuser_statement_1(PsiBuilder builder_, int level_) {
    // Optional string; the result is ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement_1")) return false;
    AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SHUTDOWN [CLUSTER | server_reference &WITH | statement_recover server_reference] [WITH (WAIT [OP_EQ string] | NOWAIT)]
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    // SHUTDOWN pins after the optional target part, which always succeeds, then reads an optional
    // WITH WAIT/NOWAIT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SHUTDOWN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHUTDOWN);
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && shutdown_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_SHUTDOWN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [CLUSTER | server_reference &WITH | statement_recover server_reference]
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    // Optional target; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTER | server_reference &WITH | statement_recover server_reference
  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    // CLUSTER first, then a server name that must be followed by WITH, then statement_recover plus
    // server name. For "SHUTDOWN srv WITH NOWAIT", the second branch matches srv and leaves WITH
    // for shutdown_statement_2.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTER);
    if (!result_) result_ = shutdown_statement_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement_1_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // server_reference &WITH
  private static boolean shutdown_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Requires WITH to follow the server name; shutdown_statement_2 is where the WITH clause
    // itself is parsed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    result_ = result_ && shutdown_statement_1_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &WITH
  private static boolean shutdown_statement_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // statement_recover server_reference
  private static boolean shutdown_statement_1_0_2(PsiBuilder builder_, int level_) {
    // statement_recover must pass before the server reference is read here.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (WAIT [OP_EQ string] | NOWAIT)]
  private static boolean shutdown_statement_2(PsiBuilder builder_, int level_) {
    // Optional WITH clause; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2")) return false;
    shutdown_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH (WAIT [OP_EQ string] | NOWAIT)
  private static boolean shutdown_statement_2_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by WAIT or NOWAIT; otherwise it is rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && shutdown_statement_2_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT [OP_EQ string] | NOWAIT
  private static boolean shutdown_statement_2_0_1(PsiBuilder builder_, int level_) {
    // WAIT with an optional = string is tried before NOWAIT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = shutdown_statement_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT [OP_EQ string]
  private static boolean shutdown_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    // WAIT followed by an optional = string.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
    result_ = result_ && shutdown_statement_2_0_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OP_EQ string]
  private static boolean shutdown_statement_2_0_1_0_1(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1")) return false;
    shutdown_statement_2_0_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ string
  private static boolean shutdown_statement_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
    // The equals sign is kept only when a string follows it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADVANCED_AGGREGATION | ANSINULL | ANSI_PERMISSIONS | ARITHABORT [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  //                               | ARITHIGNORE [ ARITH_OVERFLOW ] | CHAINED
  //                               | CLOSE ON ENDTRAN | DEFERRED_NAME_RESOLUTION | EXPORT_OPTIONS | FMTONLY
  //                               | INDEX_UNION | LITERAL_AUTOPARAM | METRICS_CAPTURE
  //                               | NOCOUNT | NOEXEC | PARSEONLY | PROCID | PROC_OUTPUT_PARAMS | PROC_RETURN_STATUS
  //                               | SELF_RECURSION | SHOWPLAN | SORT_RESOURCES | CIS_RPC_HANDLING
  //                               | FIPSFLAGGER | FLUSHMESSAGE | FORCEPLAN | IDENTITY_INSERT table_reference
  //                               | IDENTITY_UPDATE table_reference | standard_on_off_property_28 | standard_on_off_property_29
  //                               | QUOTED_IDENTIFIER | standard_on_off_property_31 | SEND_LOCATOR | SHOW_EXEC_INFO
  //                               | SHOW_SQLTEXT | SHOW_TRANSFORMED_SQL | STATEMENT_CACHE | standard_on_off_property_37
  //                               | STRICT_DTM_ENFORCEMENT | STRING_RTRUNCATION
  @SuppressWarnings({"Duplicates", "RedundantIfStatement"})
  static boolean standard_on_off_property(PsiBuilder builder_, int level_) {
    // Property names that standard_on_off_set can switch on or off. ARITHABORT and ARITHIGNORE go
    // through helpers because they carry optional qualifiers, and CLOSE ON ENDTRAN is a
    // three-token sequence read by parseTokens.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ADVANCED_AGGREGATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ANSINULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ANSI_PERMISSIONS);
    if (!result_) result_ = standard_on_off_property_3(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_4(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHAINED);
    // CLOSE ON ENDTRAN must match all three tokens; "CLOSE ON" alone fails this alternative and
    // leaves ON unread.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{AseTypes.ASE_CLOSE, AseTypes.ASE_ON, AseTypes.ASE_ENDTRAN});
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFERRED_NAME_RESOLUTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPORT_OPTIONS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FMTONLY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX_UNION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LITERAL_AUTOPARAM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_METRICS_CAPTURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOCOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOEXEC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARSEONLY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCID);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROC_OUTPUT_PARAMS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROC_RETURN_STATUS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SELF_RECURSION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOWPLAN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SORT_RESOURCES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CIS_RPC_HANDLING);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIPSFLAGGER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FLUSHMESSAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FORCEPLAN);
    // IDENTITY_INSERT and IDENTITY_UPDATE each need a table reference, e.g. "SET IDENTITY_INSERT t
    // ON".
    if (!result_) result_ = standard_on_off_property_26(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_27(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_28(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_29(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_QUOTED_IDENTIFIER);
    if (!result_) result_ = standard_on_off_property_31(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEND_LOCATOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_EXEC_INFO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_SQLTEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_TRANSFORMED_SQL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATEMENT_CACHE);
    if (!result_) result_ = standard_on_off_property_37(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STRICT_DTM_ENFORCEMENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STRING_RTRUNCATION);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ARITHABORT [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  private static boolean standard_on_off_property_3(PsiBuilder builder_, int level_) {
    // ARITHABORT with an optional ARITH_OVERFLOW or NUMERIC_TRUNCATION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITHABORT);
    result_ = result_ && standard_on_off_property_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  private static boolean standard_on_off_property_3_1(PsiBuilder builder_, int level_) {
    // Optional qualifier; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3_1")) return false;
    standard_on_off_property_3_1_0(builder_, level_ + 1);
    return true;
  }

  // ARITH_OVERFLOW | NUMERIC_TRUNCATION
  private static boolean standard_on_off_property_3_1_0(PsiBuilder builder_, int level_) {
    // The two qualifier keywords are distinct.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITH_OVERFLOW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NUMERIC_TRUNCATION);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ARITHIGNORE [ ARITH_OVERFLOW ]
  private static boolean standard_on_off_property_4(PsiBuilder builder_, int level_) {
    // ARITHIGNORE with an optional ARITH_OVERFLOW.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITHIGNORE);
    result_ = result_ && standard_on_off_property_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ARITH_OVERFLOW ]
  private static boolean standard_on_off_property_4_1(PsiBuilder builder_, int level_) {
    // Optional; the result is ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITH_OVERFLOW);
    return true;
  }

  // IDENTITY_INSERT table_reference
  private static boolean standard_on_off_property_26(PsiBuilder builder_, int level_) {
    // IDENTITY_INSERT must be followed by a table reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_INSERT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY_UPDATE table_reference
  private static boolean standard_on_off_property_27(PsiBuilder builder_, int level_) {
    // IDENTITY_UPDATE must be followed by a table reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /* ********************************************************** */
  // ASE_OFFSETS standard_on_off_property_28_1
  private static boolean standard_on_off_property_28(PsiBuilder builder_, int level_) {
    // OFFSETS followed by exactly one of the keywords listed below.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFFSETS);
    result_ = result_ && standard_on_off_property_28_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SELECT | ASE_FROM | ASE_ORDER | ASE_COMPUTE | ASE_TABLE | ASE_PROCEDURE | ASE_STATEMENT_TOKEN | ASE_PARAM
  //         | ASE_EXECUTE
  private static boolean standard_on_off_property_28_1(PsiBuilder builder_, int level_) {
    // Nine distinct keywords; the first present one is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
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
    // PLAN followed by a plan action chosen by standard_on_off_property_29_1.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PLAN);
    result_ = result_ && standard_on_off_property_29_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_property_29_1_0 | (ASE_EXISTS | ASE_CHECK) | ASE_REPLACE
  private static boolean standard_on_off_property_29_1(PsiBuilder builder_, int level_) {
    // DUMP or LOAD with a group (or nothing before ON/OFF), then the pair EXISTS CHECK read in
    // sequence, then REPLACE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property_29_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{AseTypes.ASE_EXISTS, AseTypes.ASE_CHECK});
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_property_29_1_0_0 standard_on_off_property_29_1_0_1
  private static boolean standard_on_off_property_29_1_0(PsiBuilder builder_, int level_) {
    // DUMP or LOAD, then either a lookahead for ON/OFF or a group identifier.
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
    // DUMP or LOAD; distinct tokens.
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
    // For "SET PLAN DUMP ON", DUMP is read and the lookahead sees ON without consuming it, so
    // standard_on_off_set then reads ON. For "SET PLAN DUMP grp ON", the identifier grp is
    // consumed first.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property_29_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &on_off (lookahead, consumes nothing)
  private static boolean standard_on_off_property_29_1_0_1_0(PsiBuilder builder_, int level_) {
    // Succeeds when on_off matches at this point; standard_on_off_set relies on ON or OFF still
    // being unread afterwards.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = on_off(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ROLE standard_on_off_property_31_1
  private static boolean standard_on_off_property_31(PsiBuilder builder_, int level_) {
    // ROLE followed by either a string or a role reference with an optional with_passwd_clause
    // from AseDdlParsing, e.g. "SET ROLE r1 WITH PASSWD 'p' ON".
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
    // The string is tried first, then the role reference form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_31_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference standard_on_off_property_31_1_1_1
  private static boolean standard_on_off_property_31_1_1(PsiBuilder builder_, int level_) {
    // The role reference is required; the password clause after it is optional.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && standard_on_off_property_31_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_passwd_clause?
  private static boolean standard_on_off_property_31_1_1_1(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1_1")) {
      return false;
    }
    AseDdlParsing.with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_STATISTICS standard_on_off_property_37_1
  private static boolean standard_on_off_property_37(PsiBuilder builder_, int level_) {
    // STATISTICS followed by one of five keywords, e.g. "SET STATISTICS IO ON".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    result_ = result_ && standard_on_off_property_37_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SIMULATE | ASE_IO | ASE_SUBQUERYCACHE | ASE_TIME | ASE_PLANCOST
  private static boolean standard_on_off_property_37_1(PsiBuilder builder_, int level_) {
    // Five distinct keywords; the first present one is consumed.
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
    // One or more properties separated by commas, then a single ON or OFF for all of them. For
    // "SET NOCOUNT, ANSINULL ON": NOCOUNT is read, the loop reads ", ANSINULL", and on_off reads
    // ON.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property(builder_, level_ + 1);
    result_ = result_ && standard_on_off_set_1(builder_, level_ + 1);
    result_ = result_ && on_off(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_set_1_0*
  private static boolean standard_on_off_set_1(PsiBuilder builder_, int level_) {
    // Repeats ", property" while pairs parse and the builder advances.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1")) {
      return false;
    }
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!standard_on_off_set_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "standard_on_off_set_1", pos_)) break;
    }
    return true;
  }

  // COMMA standard_on_off_property
  private static boolean standard_on_off_set_1_0(PsiBuilder builder_, int level_) {
    // Comma and property as a pair. A comma followed by something else is rolled back, and on_off
    // then fails on the comma.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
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
    // Keyword-driven SET forms, with standard_on_off_set tried first. For "SET PLAN FOR SHOW", the
    // PLAN property inside standard_on_off_set fails at FOR and rolls back, and standard_set_20
    // matches later.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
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
    // OPTION and SHOW are read as a two-token sequence by parseTokens.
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
    // BULK ARRAY or BATCH SIZE number, e.g. "SET BULK ARRAY SIZE 100".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BULK);
    result_ = result_ && standard_set_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIZE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_ARRAY | ASE_BATCH
  private static boolean standard_set_1_1(PsiBuilder builder_, int level_) {
    // ARRAY or BATCH; distinct tokens.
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
    // BUILTIN_DATE_STRINGS followed by a number.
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
    // CHAR_CONVERT followed by OFF, ON [WITH ERROR|NO_ERROR], or a charset [WITH ERROR|NO_ERROR].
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
    // OFF is tested first, then ON with its optional suffix, then the CHARSET form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = standard_set_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_ON standard_set_3_1_1_1
  private static boolean standard_set_3_1_1(PsiBuilder builder_, int level_) {
    // ON followed by an optional WITH ERROR or WITH NO_ERROR.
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
    // Optional; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1")) {
      return false;
    }
    standard_set_3_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH standard_set_3_1_1_1_0_1
  private static boolean standard_set_3_1_1_1_0(PsiBuilder builder_, int level_) {
    // WITH is kept only when ERROR or NO_ERROR follows.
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


  // ERROR | NO_ERROR
  private static boolean standard_set_3_1_1_1_0_1(PsiBuilder builder_, int level_) {
    // ERROR or NO_ERROR; distinct tokens.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ERROR);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARSET [ WITH ERROR | NO_ERROR ]
  private static boolean standard_set_3_1_2(PsiBuilder builder_, int level_) {
    // CHARSET followed by an optional WITH ERROR or WITH NO_ERROR.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CHARSET);
    result_ = result_ && standard_set_3_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ERROR | NO_ERROR ]
  private static boolean standard_set_3_1_2_1(PsiBuilder builder_, int level_) {
    // Optional; always true.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1")) return false;
    standard_set_3_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH ERROR | NO_ERROR
  private static boolean standard_set_3_1_2_1_0(PsiBuilder builder_, int level_) {
    // WITH is kept only when ERROR or NO_ERROR follows.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && standard_set_3_1_2_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ERROR | NO_ERROR
  private static boolean standard_set_3_1_2_1_0_1(PsiBuilder builder_, int level_) {
    // ERROR or NO_ERROR; distinct tokens.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ERROR);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENTNAME user_ref
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    // CLIENTNAME followed by a user reference.
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTNAME);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x CLIENTHOSTNAME identifier
  private static boolean standard_set_5(PsiBuilder builder_, int level_) {
    // CLIENTHOSTNAME followed by an identifier from consumeIdentifier.
    if (!recursion_guard_(builder_, level_, "standard_set_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTHOSTNAME);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x CLIENTAPPLNAME identifier
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    // CLIENTAPPLNAME followed by an identifier from consumeIdentifier.
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTAPPLNAME);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x COMPRESSION (on | off | default)
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    // COMPRESSION followed by ON, OFF or DEFAULT.
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && standard_set_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on | off | default
  private static boolean standard_set_7_1(PsiBuilder builder_, int level_) {
    // on_off is tried before DEFAULT.
    if (!recursion_guard_(builder_, level_, "standard_set_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x  CURSOR ROWS number for cursor_name*/
  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    // CURSOR ROWS number FOR cursor, e.g. "SET CURSOR ROWS 10 FOR c1"; every part is required.
    if (!recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_CURSOR, ASE_ROWS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DATEFIRST*/
  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    // DATEFIRST followed by a number.
    if (!recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATEFIRST);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DATEFORMAT*/
  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    // DATEFORMAT followed by one of the date_format keywords.
    if (!recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATEFORMAT);
    result_ = result_ && date_format(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DELAYED_COMMIT*/
  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    // DELAYED_COMMIT followed by ON, OFF or DEFAULT.
    if (!recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DELAYED_COMMIT);
    result_ = result_ && standard_set_11_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on | off | default
  private static boolean standard_set_11_1(PsiBuilder builder_, int level_) {
    // on_off is tried before DEFAULT.
    if (!recursion_guard_(builder_, level_, "standard_set_11_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DML_LOGGING*/
  private static boolean standard_set_12(PsiBuilder builder_, int level_) {
    // DML_LOGGING followed by MINIMAL or DEFAULT.
    if (!recursion_guard_(builder_, level_, "standard_set_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DML_LOGGING);
    result_ = result_ && standard_set_12_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINIMAL | DEFAULT
  private static boolean standard_set_12_1(PsiBuilder builder_, int level_) {
    // MINIMAL or DEFAULT; distinct tokens.
    if (!recursion_guard_(builder_, level_, "standard_set_12_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MINIMAL);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x ENCRYPTION passwd_clause FOR (KEY key_ref | COLUMN column_ref)*/
  private static boolean standard_set_13(PsiBuilder builder_, int level_) {
    // ENCRYPTION, a password clause from AseDdlParsing, FOR, then KEY name or COLUMN name.
    if (!recursion_guard_(builder_, level_, "standard_set_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ENCRYPTION);
    result_ = result_ && AseDdlParsing.passwd_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_FOR);
    result_ = result_ && standard_set_13_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY key_ref | COLUMN column_ref
  private static boolean standard_set_13_3(PsiBuilder builder_, int level_) {
    // The KEY form is tried before the COLUMN form; each starts with its own keyword.
    if (!recursion_guard_(builder_, level_, "standard_set_13_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_13_3_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY key_ref
  private static boolean standard_set_13_3_0(PsiBuilder builder_, int level_) {
    // KEY followed by a key reference.
    if (!recursion_guard_(builder_, level_, "standard_set_13_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_KEY);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_ref
  private static boolean standard_set_13_3_1(PsiBuilder builder_, int level_) {
    // COLUMN followed by a column reference.
    if (!recursion_guard_(builder_, level_, "standard_set_13_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x LANGUAGE identifier*/
  private static boolean standard_set_14(PsiBuilder builder_, int level_) {
    // LANGUAGE followed by an identifier.
    if (!recursion_guard_(builder_, level_, "standard_set_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x LOCK*/
  private static boolean standard_set_15(PsiBuilder builder_, int level_) {
    // LOCK followed by WAIT [number] or NOWAIT.
    if (!recursion_guard_(builder_, level_, "standard_set_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOCK);
    result_ = result_ && standard_set_15_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT (number)?| NOWAIT
  private static boolean standard_set_15_1(PsiBuilder builder_, int level_) {
    // WAIT with an optional number is tried before NOWAIT.
    if (!recursion_guard_(builder_, level_, "standard_set_15_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_NOWAIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT (number)?
  private static boolean standard_set_15_1_0(PsiBuilder builder_, int level_) {
    // WAIT followed by an optional number.
    if (!recursion_guard_(builder_, level_, "standard_set_15_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WAIT);
    result_ = result_ && standard_set_15_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (number)?
  private static boolean standard_set_15_1_0_1(PsiBuilder builder_, int level_) {
    // Optional number; the result is ignored.
    if (!recursion_guard_(builder_, level_, "standard_set_15_1_0_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }


  /*x PARALLEL_DEGREE*/
  private static boolean standard_set_19(PsiBuilder builder_, int level_) {
    // PARALLEL_DEGREE followed by a number.
    if (!recursion_guard_(builder_, level_, "standard_set_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PARALLEL_DEGREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x  PLAN*/
  private static boolean standard_set_20(PsiBuilder builder_, int level_) {
    // PLAN followed by FOR SHOW, OPTGOAL goal, or OPTTIMEOUTLIMIT number. This rule is reached
    // only after the PLAN property inside standard_on_off_set has failed on the same input.
    if (!recursion_guard_(builder_, level_, "standard_set_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PLAN);
    result_ = result_ && standard_set_20_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for show | optgoal (allrows_mix | allrows_dss) | opttimeoutlimit number
  private static boolean standard_set_20_1(PsiBuilder builder_, int level_) {
    // FOR SHOW is read as a pair by parseTokens, then the OPTGOAL form, then the OPTTIMEOUTLIMIT
    // form.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ASE_FOR, ASE_SHOW);
    if (!result_) result_ = standard_set_20_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optgoal (allrows_mix | allrows_dss)
  private static boolean standard_set_20_1_1(PsiBuilder builder_, int level_) {
    // OPTGOAL followed by ALLROWS_MIX or ALLROWS_DSS.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTGOAL);
    result_ = result_ && standard_set_20_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // allrows_mix|allrows_dss
  private static boolean standard_set_20_1_1_1(PsiBuilder builder_, int level_) {
    // Two distinct goal keywords.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ALLROWS_MIX);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLROWS_DSS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // opttimeoutlimit number
  private static boolean standard_set_20_1_2(PsiBuilder builder_, int level_) {
    // OPTTIMEOUTLIMIT followed by a number.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x PREFETCH*/
  private static boolean standard_set_21(PsiBuilder builder_, int level_) {
    // PREFETCH followed by an optional ON or OFF, so a bare "SET PREFETCH" parses.
    if (!recursion_guard_(builder_, level_, "standard_set_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PREFETCH);
    result_ = result_ && standard_set_21_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

    // (ASE_ON | ASE_OFF)?
    private static boolean standard_set_21_1(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!recursion_guard_(builder_, level_, "standard_set_21_1")) return false;
        standard_set_21_1_0(builder_, level_ + 1);
        return true;
    }

    // ASE_ON | ASE_OFF
    private static boolean standard_set_21_1_0(PsiBuilder builder_, int level_) {
        // ON or OFF; distinct tokens.
        if (!recursion_guard_(builder_, level_, "standard_set_21_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ON);
        if (!result_) result_ = consumeToken(builder_, ASE_OFF);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  /*
  ASE_PROCESS_LIMIT_ACTION (ASE_ABORT | ASE_QUIET | ASE_WARNING)
  */
    private static boolean standard_set_22(PsiBuilder builder_, int level_) {
        // PROCESS_LIMIT_ACTION followed by ABORT, QUIET or WARNING.
        if (!recursion_guard_(builder_, level_, "standard_set_22")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_PROCESS_LIMIT_ACTION);
        result_ = result_ && standard_set_22_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_ABORT | ASE_QUIET | ASE_WARNING
    private static boolean standard_set_22_1(PsiBuilder builder_, int level_) {
        // Three distinct action keywords.
        if (!recursion_guard_(builder_, level_, "standard_set_22_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ABORT);
        if (!result_) result_ = consumeToken(builder_, ASE_QUIET);
        if (!result_) result_ = consumeToken(builder_, ASE_WARNING);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_PROXY string_id
  */
    private static boolean standard_set_23(PsiBuilder builder_, int level_) {
        // PROXY followed by a name read by string_id.
        if (!recursion_guard_(builder_, level_, "standard_set_23")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_PROXY);
        result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  /*
  ASE_REPARTITION_DEGREE ASE_LITERAL
  */
    private static boolean standard_set_24(PsiBuilder builder_, int level_) {
        // REPARTITION_DEGREE followed by a number.
        if (!recursion_guard_(builder_, level_, "standard_set_24")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_REPARTITION_DEGREE);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_REPTHRESHOLD ASE_LITERAL
  */
    private static boolean standard_set_25(PsiBuilder builder_, int level_) {
        // REPTHRESHOLD followed by a number.
        if (!recursion_guard_(builder_, level_, "standard_set_25")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_REPTHRESHOLD);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_RESOURCE_GRANULARITY ASE_LITERAL
  */
    private static boolean standard_set_26(PsiBuilder builder_, int level_) {
        // RESOURCE_GRANULARITY followed by a number.
        if (!recursion_guard_(builder_, level_, "standard_set_26")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_RESOURCE_GRANULARITY);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_ROWCOUNT ASE_LITERAL
  */
    private static boolean standard_set_27(PsiBuilder builder_, int level_) {
        // ROWCOUNT followed by a number, e.g. "SET ROWCOUNT 100".
        if (!recursion_guard_(builder_, level_, "standard_set_27")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ROWCOUNT);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TEXTSIZE ASE_LITERAL
    */
    private static boolean standard_set_28(PsiBuilder builder_, int level_) {
        // TEXTSIZE followed by a number.
        if (!recursion_guard_(builder_, level_, "standard_set_28")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TEXTSIZE);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SCAN_PARALLEL_DEGREE ASE_LITERAL
  */
    private static boolean standard_set_29(PsiBuilder builder_, int level_) {
        // SCAN_PARALLEL_DEGREE followed by a number.
        if (!recursion_guard_(builder_, level_, "standard_set_29")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_SCAN_PARALLEL_DEGREE);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SESSION ASE_AUTHORIZATION ASE_STRING
  */
    private static boolean standard_set_30(PsiBuilder builder_, int level_) {
        // SESSION AUTHORIZATION is read as a pair, then a string.
        if (!recursion_guard_(builder_, level_, "standard_set_30")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, ASE_SESSION, ASE_AUTHORIZATION);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SWITCH ASE_SERVERWIDE? on_off trace_flag (ASE_COMMA trace_flag)* with_options_clause[ASE_OVERRIDE | ASE_NO_INFO]?
  */
    private static boolean standard_set_31(PsiBuilder builder_, int level_) {
        // SWITCH, an optional SERVERWIDE, ON or OFF, one or more trace flags, then optional WITH
        // OVERRIDE or NO_INFO. For example: "SET SWITCH SERVERWIDE ON 3604, 3605 WITH OVERRIDE".
        if (!recursion_guard_(builder_, level_, "standard_set_31")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_SWITCH);
        result_ = result_ && standard_set_31_1(builder_, level_ + 1);
        result_ = result_ && on_off(builder_, level_ + 1);
        result_ = result_ && trace_flag(builder_, level_ + 1);
        result_ = result_ && standard_set_31_4(builder_, level_ + 1);
        result_ = result_ && standard_set_31_5(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_SERVERWIDE?
    private static boolean standard_set_31_1(PsiBuilder builder_, int level_) {
        // SERVERWIDE is optional; the result is ignored.
        if (!recursion_guard_(builder_, level_, "standard_set_31_1")) return false;
        consumeToken(builder_, ASE_SERVERWIDE);
        return true;
    }

    // (ASE_COMMA trace_flag)*
    private static boolean standard_set_31_4(PsiBuilder builder_, int level_) {
        // Repeats ", trace flag" while pairs parse and the builder advances; the loop body runs
        // only after a pair matched.
        if (!recursion_guard_(builder_, level_, "standard_set_31_4")) return false;
        int pos_ = current_position_(builder_);
        while (standard_set_31_4_0(builder_, level_ + 1)) {
            if (!empty_element_parsed_guard_(builder_, "standard_set_31_4", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ASE_COMMA trace_flag
    private static boolean standard_set_31_4_0(PsiBuilder builder_, int level_) {
        // Comma and trace flag as a pair.
        if (!recursion_guard_(builder_, level_, "standard_set_31_4_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && trace_flag(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Callback handed to with_options_clause for SET SWITCH; it forwards to standard_set_31_5_0_0.
     */
    final static GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
      public boolean parse(PsiBuilder builder_, int level_) {
        return standard_set_31_5_0_0(builder_, level_ + 1);
      }
    };
    // with_options_clause[<<standard_set_31_5_0_0>>]?
    private static boolean standard_set_31_5(PsiBuilder builder_, int level_) {
        // Optional WITH options for SET SWITCH; always true.
        if (!recursion_guard_(builder_, level_, "standard_set_31_5")) return false;
        AseGeneratedParser.with_options_clause(builder_, level_ + 1, standard_set_31_5_0_0_parser_);
        return true;
    }

    // ASE_OVERRIDE | ASE_NO_INFO
    private static boolean standard_set_31_5_0_0(PsiBuilder builder_, int level_) {
        // OVERRIDE or NO_INFO; distinct tokens.
        if (!recursion_guard_(builder_, level_, "standard_set_31_5_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_OVERRIDE);
        if (!result_) result_ = consumeToken(builder_, ASE_NO_INFO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SYSTEM_VIEW (ASE_INSTANCE | ASE_CLUSTER | ASE_CLEAR)
  */
    private static boolean standard_set_32(PsiBuilder builder_, int level_) {
        // SYSTEM_VIEW followed by INSTANCE, CLUSTER or CLEAR.
        if (!recursion_guard_(builder_, level_, "standard_set_32")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_SYSTEM_VIEW);
        result_ = result_ && standard_set_32_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_INSTANCE | ASE_CLUSTER | ASE_CLEAR
    private static boolean standard_set_32_1(PsiBuilder builder_, int level_) {
        // Three distinct keywords.
        if (!recursion_guard_(builder_, level_, "standard_set_32_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_INSTANCE);
        if (!result_) result_ = consumeToken(builder_, ASE_CLUSTER);
        if (!result_) result_ = consumeToken(builder_, ASE_CLEAR);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TEXTSIZE (ASE_LITERAL)
  */
    private static boolean standard_set_33(PsiBuilder builder_, int level_) {
        // TEXTSIZE followed by a number, wrapped in its own section.
        if (!recursion_guard_(builder_, level_, "standard_set_33")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TEXTSIZE);
        result_ = result_ && standard_set_33_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (ASE_LITERAL)
    private static boolean standard_set_33_1(PsiBuilder builder_, int level_) {
        // A single number inside its own marker section.
        if (!recursion_guard_(builder_, level_, "standard_set_33_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRACEFILE ASE_STRING? ASE_OFF? (ASE_FOR ASE_LITERAL)?
  */
    private static boolean standard_set_34(PsiBuilder builder_, int level_) {
        // TRACEFILE followed by an optional string, an optional OFF, and an optional FOR number,
        // in that order.
        if (!recursion_guard_(builder_, level_, "standard_set_34")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TRACEFILE);
        result_ = result_ && standard_set_34_1(builder_, level_ + 1);
        result_ = result_ && standard_set_34_2(builder_, level_ + 1);
        result_ = result_ && standard_set_34_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_STRING?
    private static boolean standard_set_34_1(PsiBuilder builder_, int level_) {
        // Optional string; the result is ignored.
        if (!recursion_guard_(builder_, level_, "standard_set_34_1")) return false;
        parseString(builder_, level_ + 1);
        return true;
    }

    // ASE_OFF?
    private static boolean standard_set_34_2(PsiBuilder builder_, int level_) {
        // Optional OFF; the result is ignored.
        if (!recursion_guard_(builder_, level_, "standard_set_34_2")) return false;
        consumeToken(builder_, ASE_OFF);
        return true;
    }

    // (ASE_FOR ASE_LITERAL)?
    private static boolean standard_set_34_3(PsiBuilder builder_, int level_) {
        // Optional FOR clause; always true.
        if (!recursion_guard_(builder_, level_, "standard_set_34_3")) return false;
        standard_set_34_3_0(builder_, level_ + 1);
        return true;
    }

    // ASE_FOR ASE_LITERAL
    private static boolean standard_set_34_3_0(PsiBuilder builder_, int level_) {
        // FOR is kept only when a number follows.
        if (!recursion_guard_(builder_, level_, "standard_set_34_3_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FOR);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRANSACTION ASE_ISOLATION ASE_LEVEL isolation_value
  */
    private static boolean standard_set_35(PsiBuilder builder_, int level_) {
        // TRANSACTION ISOLATION LEVEL as a three-token sequence, then a value parsed by
        // AseDmlParsing.isolation_value.
        if (!recursion_guard_(builder_, level_, "standard_set_35")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, ASE_TRANSACTION, ASE_ISOLATION, ASE_LEVEL);
        result_ = result_ && AseDmlParsing.isolation_value(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRANSACTIONAL_RPC on_off
  */
    private static boolean standard_set_36(PsiBuilder builder_, int level_) {
        // TRANSACTIONAL_RPC followed by ON or OFF.
        if (!recursion_guard_(builder_, level_, "standard_set_36")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TRANSACTIONAL_RPC);
        result_ = result_ && on_off(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  &(ASE_USING | ASE_WITH | ASE_PARTITION)
  */
    static boolean statistics_index_ref_suffix(PsiBuilder builder_, int level_) {
        // Lookahead used after an index name: it succeeds when USING, WITH or PARTITION comes
        // next, and that token stays for the caller.
        if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix")) return false;
        boolean result_ = false;
        // _AND_ frame: the result of the inner test decides success, and the builder keeps its
        // position.
        Marker marker_ = enter_section_(builder_, level_, _AND_, null);
        result_ = statistics_index_ref_suffix_0(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // ASE_USING | ASE_WITH | ASE_PARTITION
    private static boolean statistics_index_ref_suffix_0(PsiBuilder builder_, int level_) {
        // USING, WITH or PARTITION; distinct tokens.
        if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_USING);
        if (!result_) result_ = consumeToken(builder_, ASE_WITH);
        if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  table_ref statistics_target_1_0?
  */
    public static boolean statistics_target(PsiBuilder builder_, int level_) {
        // A table reference followed by an optional index, column list or partition part, wrapped
        // as ASE_TABLE_COLUMN_LIST. "<statistics target>" is this rule's label in diagnostics. Not
        // pinned, so a missing table fails the target and rolls back.
        if (!recursion_guard_(builder_, level_, "statistics_target")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statistics target>");
        result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        result_ = result_ && statistics_target_1(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, false, null);
        return result_;
    }

    // statistics_target_1_0?
    private static boolean statistics_target_1(PsiBuilder builder_, int level_) {
        // Optional; always true.
        if (!recursion_guard_(builder_, level_, "statistics_target_1")) return false;
        statistics_target_1_0(builder_, level_ + 1);
        return true;
    }

    // statistics_target_1_0_0 | column_list_as_ref_list | statistics_target_1_0_2 | statistics_target_1_0_3
    private static boolean statistics_target_1_0(PsiBuilder builder_, int level_) {
        // An index followed by USING/WITH/PARTITION is tried first, then a column list, then
        // PARTITION with columns, then statement_recover plus an index. For "t i1 WITH ...", the
        // first branch takes i1; for "t (c1, c2)" the column list branch matches.
        if (!recursion_guard_(builder_, level_, "statistics_target_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = statistics_target_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
        if (!result_) result_ = statistics_target_1_0_2(builder_, level_ + 1);
        if (!result_) result_ = statistics_target_1_0_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // index_ref statistics_index_ref_suffix statistics_target_1_0_0_2
    private static boolean statistics_target_1_0_0(PsiBuilder builder_, int level_) {
        // The index is accepted only when the suffix lookahead passes; then an optional partition
        // clause may follow.
        if (!recursion_guard_(builder_, level_, "statistics_target_1_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
        result_ = result_ && statistics_target_1_0_0_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  // partition_clause?
  private static boolean statistics_target_1_0_0_2(PsiBuilder b, int l) {
    // Optional partition clause; always true.
    if (!recursion_guard_(b, l, "statistics_target_1_0_0_2")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // partition_clause column_list_as_ref_list?
  private static boolean statistics_target_1_0_2(PsiBuilder b, int l) {
    // PARTITION is required here, and a column list may follow it.
    if (!recursion_guard_(b, l, "statistics_target_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = partition_clause(b, l + 1);
    r = r && statistics_target_1_0_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean statistics_target_1_0_2_1(PsiBuilder b, int l) {
    // Optional column list; always true.
    if (!recursion_guard_(b, l, "statistics_target_1_0_2_1")) return false;
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  // statement_recover index_reference
  private static boolean statistics_target_1_0_3(PsiBuilder b, int l) {
    // statement_recover must pass before the index reference is read.
    if (!recursion_guard_(b, l, "statistics_target_1_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = statement_recover(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_STRIPE ASE_ON dump_device at_server_clause? general_dump_option_list?
  static boolean stripe_on_clause(PsiBuilder b, int l) {
    // STRIPE ON, a device, an optional AT server and an optional option list. The clause is
    // pinned, so a STRIPE with a bad device is reported inside the clause instead of ending the
    // loop that reads stripes.
    if (!recursion_guard_(b, l, "stripe_on_clause")) return false;
    if (!nextTokenIs(b, ASE_STRIPE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, new IElementType[]{ASE_STRIPE, ASE_ON});
    p = r; // pin = 1
    // The device is reported if missing, and the optional server and option parts are still tried.
    r = r && report_error_(b, dump_device(b, l + 1));
    r = p && report_error_(b, stripe_on_clause_3(b, l + 1)) && r;
    r = p && stripe_on_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // at_server_clause?
  private static boolean stripe_on_clause_3(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "stripe_on_clause_3")) return false;
    at_server_clause(b, l + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean stripe_on_clause_4(PsiBuilder b, int l) {
    // Optional; always true.
    if (!recursion_guard_(b, l, "stripe_on_clause_4")) return false;
    general_dump_option_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // number | table_reference
  static boolean table_or_number(PsiBuilder b, int l) {
    // A number is tried first, then a table reference, so numeric object ids stay numbers.
    if (!recursion_guard_(b, l, "table_or_number")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // number_string
  static boolean trace_flag(PsiBuilder b, int l) {
    // Trace flags are whatever number_string accepts; this only delegates.
    return number_string(b, l + 1);
  }

  /* ********************************************************** */
  // ASE_TRANSACTION | ASE_TRAN
  static boolean tran_or_transaction(PsiBuilder b, int l) {
    // TRANSACTION is tested before TRAN; both are checked by the leader test first so failed
    // probes are cheap.
    if (!recursion_guard_(b, l, "tran_or_transaction")) return false;
    if (!nextTokenIs(b, "", new IElementType[]{ASE_TRAN, ASE_TRANSACTION})) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TRANSACTION);
    if (!r) r = consumeToken(b, ASE_TRAN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_TRUE | ASE_FALSE | identifier
  static boolean true_false(PsiBuilder b, int l) {
    // TRUE, FALSE, or any identifier.
    if (!recursion_guard_(b, l, "true_false")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TRUE);
    if (!r) r = consumeToken(b, ASE_FALSE);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // statement_recover
  static boolean tx_ref_condition(PsiBuilder b, int l) {
    // Only delegates to statement_recover; the transaction-name rules run it before the
    // transaction reference.
    return statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // ASE_UNMOUNT ASE_DATABASE catalog_reference (COMMA catalog_reference)* (ASE_TO string)? (ASE_WITH ASE_OVERRIDE)?
  public static boolean unmount_statement(PsiBuilder b, int l) {
    // UNMOUNT DATABASE pins, then one or more catalogs, an optional TO string, and an optional
    // WITH OVERRIDE, e.g. "UNMOUNT DATABASE db1, db2 TO 'man'".
    if (!recursion_guard_(b, l, "unmount_statement")) return false;
    if (!nextTokenIs(b, ASE_UNMOUNT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, new IElementType[]{ASE_UNMOUNT, ASE_DATABASE});
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    r = p && report_error_(b, unmount_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, unmount_statement_4(b, l + 1)) && r;
    r = p && unmount_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, ASE_UNMOUNT_STATEMENT, r, p, null);
    return r || p;
  }

  // (COMMA catalog_reference)*
  private static boolean unmount_statement_3(PsiBuilder b, int l) {
    // Repeats ", catalog" while pairs parse and the builder advances.
    if (!recursion_guard_(b, l, "unmount_statement_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!unmount_statement_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "unmount_statement_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA catalog_reference
  private static boolean unmount_statement_3_0(PsiBuilder b, int l) {
    // Comma and catalog as a pair.
    if (!recursion_guard_(b, l, "unmount_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_TO string)?
  private static boolean unmount_statement_4(PsiBuilder b, int l) {
    // Optional TO clause; always true.
    if (!recursion_guard_(b, l, "unmount_statement_4")) return false;
    unmount_statement_4_0(b, l + 1);
    return true;
  }

  // ASE_TO string
  private static boolean unmount_statement_4_0(PsiBuilder b, int l) {
    // TO is kept only when a string follows.
    if (!recursion_guard_(b, l, "unmount_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TO);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_WITH ASE_OVERRIDE)?
  private static boolean unmount_statement_5(PsiBuilder b, int l) {
    // WITH OVERRIDE as a pair; always true.
    if (!recursion_guard_(b, l, "unmount_statement_5")) return false;
    parseTokens(b, 0, new IElementType[]{ASE_WITH, ASE_OVERRIDE});
    return true;
  }

  /* ********************************************************** */
  // update_index_statistics_tail_0 | update_index_statistics_tail_1 | update_index_statistics_tail_2
  static boolean update_index_statistics_tail(PsiBuilder b, int l) {
    // Index statistics tails, in order: options without an index name, an index followed by
    // options, then statement_recover plus an index.
    if (!recursion_guard_(b, l, "update_index_statistics_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_index_statistics_tail_0(b, l + 1);
    if (!r) r = update_index_statistics_tail_1(b, l + 1);
    if (!r) r = update_index_statistics_tail_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause? update_statistics_option+
  private static boolean update_index_statistics_tail_0(PsiBuilder b, int l) {
    // An optional partition clause followed by at least one USING or WITH option.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_index_statistics_tail_0_0(b, l + 1);
    r = r && update_index_statistics_tail_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean update_index_statistics_tail_0_0(PsiBuilder b, int l) {
    // Optional partition clause; always true.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0_0")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // update_statistics_option+
  private static boolean update_index_statistics_tail_0_1(PsiBuilder b, int l) {
    // One or more options: the first is required, then the loop adds more while they parse and the
    // builder advances.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_statistics_option(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!update_statistics_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "update_index_statistics_tail_0_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // index_reference statistics_index_ref_suffix partition_clause? update_statistics_option*
  private static boolean update_index_statistics_tail_1(PsiBuilder b, int l) {
    // An index that must be followed by USING, WITH or PARTITION, then an optional partition
    // clause and any number of options.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    r = r && statistics_index_ref_suffix(b, l + 1);
    r = r && update_index_statistics_tail_1_2(b, l + 1);
    r = r && update_index_statistics_tail_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean update_index_statistics_tail_1_2(PsiBuilder b, int l) {
    // Optional partition clause; always true.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1_2")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // update_statistics_option*
  private static boolean update_index_statistics_tail_1_3(PsiBuilder b, int l) {
    // Zero or more options, guarded against non-advancing passes.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!update_statistics_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "update_index_statistics_tail_1_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // statement_recover index_reference
  private static boolean update_index_statistics_tail_2(PsiBuilder b, int l) {
    // statement_recover must pass before the index reference is read.
    if (!recursion_guard_(b, l, "update_index_statistics_tail_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = statement_recover(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // update_statistics_option_0 | update_statistics_option_1
  static boolean update_statistics_option(PsiBuilder b, int l) {
    // USING number VALUES, or WITH CONSUMERS = n or WITH SAMPLING = n PERCENT. The leader check
    // for USING or WITH lets option loops stop cheaply.
    if (!recursion_guard_(b, l, "update_statistics_option")) return false;
    if (!nextTokenIs(b, "", new IElementType[]{ASE_USING, ASE_WITH})) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_statistics_option_0(b, l + 1);
    if (!r) r = update_statistics_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING number VALUES
  private static boolean update_statistics_option_0(PsiBuilder b, int l) {
    // USING, a number, then VALUES, all required.
    if (!recursion_guard_(b, l, "update_statistics_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_USING);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ASE_VALUES);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH update_statistics_option_1_1
  private static boolean update_statistics_option_1(PsiBuilder b, int l) {
    // WITH followed by CONSUMERS or SAMPLING; any other word rolls WITH back.
    if (!recursion_guard_(b, l, "update_statistics_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_WITH);
    r = r && update_statistics_option_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_statistics_option_1_1_0 | update_statistics_option_1_1_1
  private static boolean update_statistics_option_1_1(PsiBuilder b, int l) {
    // CONSUMERS is tried before SAMPLING; each starts with its own keyword.
    if (!recursion_guard_(b, l, "update_statistics_option_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_statistics_option_1_1_0(b, l + 1);
    if (!r) r = update_statistics_option_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONSUMERS OP_EQ number_string
  private static boolean update_statistics_option_1_1_0(PsiBuilder b, int l) {
    // CONSUMERS = a value from number_string.
    if (!recursion_guard_(b, l, "update_statistics_option_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CONSUMERS);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SAMPLING OP_EQ number_string PERCENT
  private static boolean update_statistics_option_1_1_1(PsiBuilder b, int l) {
    // SAMPLING = a value from number_string, followed by PERCENT, e.g. "WITH SAMPLING = 10
    // PERCENT".
    if (!recursion_guard_(b, l, "update_statistics_option_1_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SAMPLING);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && number_string(b, l + 1);
    r = r && consumeToken(b, ASE_PERCENT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_UPDATE update_tail
  public static boolean update_statistics_statement(PsiBuilder b, int l) {
    // UPDATE followed by a statistics tail. Unpinned: a DML "UPDATE t SET ..." fails every
    // update_tail branch and is rolled back with UPDATE unread.
    if (!recursion_guard_(b, l, "update_statistics_statement")) return false;
    if (!nextTokenIs(b, ASE_UPDATE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_UPDATE);
    r = r && update_tail(b, l + 1);
    exit_section_(b, m, ASE_UPDATE_STATISTICS_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // update_table_statistics_tail_0 | update_table_statistics_tail_1
  static boolean update_table_statistics_tail(PsiBuilder b, int l) {
    // An index followed by a partition clause is tried before statement_recover plus an index.
    if (!recursion_guard_(b, l, "update_table_statistics_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_table_statistics_tail_0(b, l + 1);
    if (!r) r = update_table_statistics_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * An index reference followed by a required partition clause.
   */
  private static boolean update_table_statistics_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && partition_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * statement_recover must pass before the index reference is read.
   */
  private static boolean update_table_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALL STATISTICS, TABLE STATISTICS, INDEX STATISTICS and bare STATISTICS, tried in that order.
   * Each branch starts with a different keyword, and each pins once its leading keywords are read.
   */
  static boolean update_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = update_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = update_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_tail_3(builder_, level_ + 1);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL STATISTICS table_reference [partition_clause]
  private static boolean update_tail_0(PsiBuilder builder_, int level_) {
    // ALL STATISTICS, a table, and an optional partition clause.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinning here means "UPDATE ALL STATISTICS" without a table still yields the statement, with
    // the missing table reported.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ALL, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && update_tail_0_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // partition_clause
  private static boolean update_tail_0_3(PsiBuilder builder_, int level_) {
    // Optional partition clause; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0_3")) {
      return false;
    }
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // TABLE STATISTICS table_reference [partition_clause] update_table_statistics_tail
  private static boolean update_tail_1(PsiBuilder builder_, int level_) {
    // TABLE STATISTICS, a table, an optional partition clause, then an index tail that is
    // required.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_TABLE, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, update_tail_1_3(builder_, level_ + 1)) && result_;
    // update_table_statistics_tail is required but not wrapped in report_error_; its failure still
    // makes result_ false, and the pinned section reports it.
    result_ = pinned_ && update_table_statistics_tail(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // partition_clause
  private static boolean update_tail_1_3(PsiBuilder builder_, int level_) {
    // Optional partition clause; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1_3")) {
      return false;
    }
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // INDEX STATISTICS table_reference update_index_statistics_tail
  private static boolean update_tail_2(PsiBuilder builder_, int level_) {
    // INDEX STATISTICS, a table, then the index statistics tail.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_2")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_INDEX, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && update_index_statistics_tail(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // STATISTICS statistics_target update_statistics_option *
  private static boolean update_tail_3(PsiBuilder builder_, int level_) {
    // STATISTICS, a statistics target, then any number of USING or WITH options, e.g. "UPDATE
    // STATISTICS t (c1) USING 20 VALUES".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    // The target is reported if missing, and the option loop still runs while the branch is
    // pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, statistics_target(builder_, level_ + 1));
    result_ = pinned_ && update_tail_3_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // update_statistics_option *
  private static boolean update_tail_3_2(PsiBuilder builder_, int level_) {
    // Zero or more options; the position is taken at the start of each pass for the progress
    // guard.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3_2")) {
      return false;
    }
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!update_statistics_option(builder_, level_ + 1)) {
        break;
      }
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "update_tail_3_2", pos_)) {
        break;
      }
    }
    return true;
  }

  /*
      USE catalog_reference
   */
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    // USE followed by a catalog reference. Unpinned, so USE without a name leaves no node.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_USE_CATALOG_STATEMENT, result_);
    return result_;
  }

  // DELAY simple_expression | TIME simple_expression | ERROREXIT | PROCESSEXIT | MIRROREXIT
  static boolean wait_for_tail(PsiBuilder builder_, int level_) {
    // DELAY expression, TIME expression, or one of three exit keywords, tried in that order.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = wait_for_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = wait_for_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROREXIT);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCESSEXIT);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MIRROREXIT);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY simple_expression
  private static boolean wait_for_tail_0(PsiBuilder builder_, int level_) {
    // DELAY followed by an expression from parseSimpleExpression, e.g. "WAITFOR DELAY '00:00:05'".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELAY);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME simple_expression
  private static boolean wait_for_tail_1(PsiBuilder builder_, int level_) {
    // TIME followed by an expression from parseSimpleExpression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TIME);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      WAITFOR { DELAY expression | TIME expression | ERROREXIT | PROCESSEXIT | MIRROREXIT }
   */
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    // WAITFOR followed by a required tail. Unpinned, so WAITFOR with an unknown tail leaves no
    // node.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WAITFOR)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAITFOR);
    result_ = result_ && wait_for_tail(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_WAITFOR_STATEMENT, result_);
    return result_;
  }

  /*
      WRITETEXT column_reference expression [READPAST] [WITH LOG] string
   */
  public static boolean writetext_statement(PsiBuilder builder_, int level_) {
    // WRITETEXT pins after the column reference. It then needs an expression, optional READPAST,
    // optional WITH LOG and a string, e.g. "WRITETEXT t.c @ptr WITH LOG 'text'".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WRITETEXT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WRITETEXT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    // The expression is reported if missing, and the optional parts and final string are still
    // tried.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_WRITETEXT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // READPAST
  private static boolean writetext_statement_3(PsiBuilder builder_, int level_) {
    // READPAST is optional; the result is ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_3")) {
      return false;
    }
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
    return true;
  }

  // WITH LOG
  private static boolean writetext_statement_4(PsiBuilder builder_, int level_) {
    // WITH LOG as a pair; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4")) {
      return false;
    }
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LOG);
    return true;
  }
}
