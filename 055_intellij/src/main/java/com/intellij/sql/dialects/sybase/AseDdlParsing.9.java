package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  /**
   * Parses "ON device size" followed by any number of ", device size" entries. One device is
   * required and more are optional. The section is closed with the final result, so a partial
   * match is rolled back as a whole.
   */
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // Past the depth limit the guard returns false, so runaway nesting ends as a plain parse
    // failure instead of a stack overflow.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ASE_COMMA database_device opt_size_clause )*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) {
      return false;
    }
    // The position is remembered so the guard below can tell whether an iteration advanced.
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) {
        break;
      }
      // If an element reports success without consuming input, the loop would spin forever. The
      // guard stops it instead.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_archive_database_statement_4_0_3",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // A zero-or-more group never fails. No trailing entries is a valid match.
    return true;
  }

  // ASE_COMMA database_device opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The comma is required per entry. Without one the iteration fails, is rolled back, and ends
    // the list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
  // ASE_CREATE database_flag* DATABASE catalog_reference database_option*
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) {
      return false;
    }
    // Cheap first-token check. It fails before any marker is opened when the statement cannot
    // start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Pinned once CREATE, the DATABASE part and the catalog name have matched. From here the node
    // is kept even if the options fail.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still counts as consumed, so callers do not try other
    // rules on the same text.
    return result_ || pinned_;
  }

  // database_flag* DATABASE
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This step only fails on the depth guard, because the flag loop accepts zero flags. Success
    // here depends on the DATABASE token.
    result_ = create_database_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!database_flag(builder_, level_ + 1)) {
        break;
      }
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_database_statement_1_0",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero flags is valid.
    return true;
  }

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!database_option(builder_, level_ + 1)) {
        break;
      }
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_database_statement_3",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero options is valid, so the pinned statement never fails on this step.
    return true;
  }

  /**
   * CREATE DEFAULT default AS simpleExpression
   */
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    // Pinned after the default name. A missing AS still leaves a CREATE DEFAULT node.
    pinned_ = result_;
    // report_error_ records the missing AS without stopping. The pinned_ test on the next line
    // then still runs the expression parse.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // The order puts the parse before "&& result_", so the expression is consumed even when AS was
    // absent. Recovery continues past the gap.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_DEFAULT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_CREATE ASE_ENCRYPTION ASE_KEY ( master_key | system_key | key_reference encryption_key_option* )
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false;
    // There is no pin here. If the key part fails, the whole statement, CREATE included, is rolled
    // back so other CREATE rules can try the same tokens.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT, result_);
    return result_;
  }

  // ASE_DUAL? &master key_reference ( ASE_FOR ASE_AES )? with_passwd_clause
  //     | &( syb_extpasswdkey | syb_syscommkey ) key_reference with_static_master_key?
  //     | key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order, and the generic key_reference form comes last. Placed
    // earlier, it would also match the "master" and "syb_…" names and hide their stricter forms.
    result_ = create_encryption_key_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_2(builder_, level_ + 1);
    // A failed alternative is closed with false, so each one starts from the same token.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DUAL? &master key_reference ( ASE_FOR ASE_AES )? with_passwd_clause
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    // The lookahead above only checks for "master". This reference is what consumes the name into
    // the tree.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DUAL?
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) {
      return false;
    }
    // The result is ignored. DUAL is optional and its absence never fails the branch.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL);
    return true;
  }

  // &master
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // This matches by token text, not by a token type.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ( ASE_FOR ASE_AES )?
  private static boolean create_encryption_key_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3")) {
      return false;
    }
    // Both FOR and AES must be present to count. Either way the optional group reports success.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    return true;
  }

  // &( syb_extpasswdkey | syb_syscommkey ) key_reference with_static_master_key?
  private static boolean create_encryption_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This branch applies only when the key name is one of the two listed texts. The reference on
    // the next line then consumes it.
    result_ = create_encryption_key_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &( syb_extpasswdkey | syb_syscommkey )
  private static boolean create_encryption_key_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = create_encryption_key_statement_3_1_0_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // syb_extpasswdkey | syb_syscommkey
  private static boolean create_encryption_key_statement_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Compared by text, in the listed order.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_static_master_key?
  private static boolean create_encryption_key_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_2")) {
      return false;
    }
    // The result is ignored because the static master key clause is optional.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2_1")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Zero key options is valid.
      if (!encryption_key_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_encryption_key_statement_3_2_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ASE_CREATE ASE_EXISTING ASE_TABLE table_reference table_element_list ( ASE_ON identifier )? ( external_clause? ASE_AT pathname )? column_delimiter_clause?
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the table name. The column list and later clauses are then error-reported
    // rather than rolling back the statement.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each pinned step runs even after an earlier one failed, so the parser keeps consuming
    // trailing clauses for recovery.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // The last optional clause is not wrapped in report_error_. Its result only feeds result_, and
    // this wrapper always returns true.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ASE_ON identifier )?
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) {
      return false;
    }
    // If ON is present without an identifier, the group is rolled back and counts as absent. ON is
    // then left for the steps after it.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_ON identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( external_clause? ASE_AT pathname )?
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) {
      return false;
    }
    // If the AT pathname part fails, any EXTERNAL words consumed before it are rolled back with
    // it. The whole group then counts as absent.
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // external_clause? ASE_AT pathname
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always true because the EXTERNAL clause is optional. Success here rests on AT and the
    // pathname.
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ASE_EXTERNAL ( ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL ) )?
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) {
      return false;
    }
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ASE_EXTERNAL ( ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL )
  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // EXTERNAL alone is not enough. One of the listed kinds must follow, or the clause is rolled
    // back.
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL
  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Tried in the listed order, and the first match wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTIONAL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) {
      return false;
    }
    // The result is ignored. A missing delimiter clause is not an error.
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE, the index head, the index name, then ON and the column list, followed by three
   * trailing clauses. Once the name has matched, the node is kept even if later parts fail.
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 3
    // A missing ON is recorded, and the column list is still parsed on the following line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // Parsing here is gated on pinned_, not result_. The column list is attempted even after a
    // missing ON.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // As in the other pinned rules, this last step has no report_error_ wrapper. Its failure only
    // clears result_, and the node is still returned as pinned.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
