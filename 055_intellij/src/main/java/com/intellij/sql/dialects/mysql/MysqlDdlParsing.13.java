package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {

  // partition_ref (',' partition_ref ref_list_without_parens_condition)*
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. When nesting gets too deep the rule fails instead
    // of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Pinned once the first reference parses. From then on the list counts as matched even if the
    // tail fails, and errors are reported in place rather than rolling the list back.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned lets the caller keep going after a partial list, so one bad
    // item does not discard the whole statement.
    return result_ || pinned_;
  }

  // (',' partition_ref ref_list_without_parens_condition)*
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The guard stops the loop when an iteration succeeds without moving the position, so a
    // zero-width match cannot spin forever.
    while (partition_ref_list_1_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "partition_ref_list_1", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Each reference after a comma must be followed by ',', ';' or the delimiter. If not, the
    // whole ", ref" item rolls back and the comma stays for the caller. The first reference has no
    // such check.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '+' 'INTERVAL' schedule_interval
  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "plus_interval")) {
      return false;
    }
    // Cheap look at the next token before opening a section. Input that cannot start with '+'
    // fails without allocating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_OP_PLUS)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_PLUS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTERVAL);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name PRIMARY KEY index_type? index_column_list_as_ref_list index_option*
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) {
      return false;
    }
    // Fast fail unless the next token is CONSTRAINT or PRIMARY. The "<constraint>" text is what an
    // error message names as expected.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MYSQL_CONSTRAINT, MYSQL_PRIMARY)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // Pinned only after PRIMARY KEY. Before that a mismatch rolls back, so other table elements
    // can still be tried; after it the definition is committed.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // The "pinned_ && ... && result_" order runs this part even when an earlier part failed. Later
    // pieces are still parsed and reported, and the overall result stays false.
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_type?
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_3")) {
      return false;
    }
    // Optional part, so its result is ignored and the rule always succeeds here.
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_5")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Same no-progress guard as the other repetition loops. It ends the index_option loop if an
    // option consumes nothing.
    while (index_option(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "primary_key_definition_5", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // privilege_type column_list_as_ref_list?
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_1")) {
      return false;
    }
    // The column list is optional, so a bare privilege such as SELECT is accepted.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // privilege (',' privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (privilege_list_1_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // Pinned on the comma. A trailing comma with no privilege after it still counts as consumed,
    // and an error is reported instead of the comma being given back.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALL [PRIVILEGES]
  // | ALTER [ROUTINE]
  // | CREATE [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  // | DELETE | DROP | EVENT | EXECUTE | FILE | GRANT OPTION | INDEX | INSERT
  // | LOCK TABLES | PROCESS | PROXY | REFERENCES | RELOAD
  // | REPLICATION (CLIENT | SLAVE)
  // | SELECT
  // | SHOW (DATABASES | VIEW)
  // | SHUTDOWN | SUPER | TRIGGER | UPDATE | USAGE
  static boolean privilege_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type")) {
      return false;
    }
    boolean result_ = false;
    // "<privilege>" names this rule in error messages when no alternative matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
    // Alternatives are tried in order, and the first match wins. Multi-word forms need both words;
    // GRANT without OPTION, for example, is not a privilege.
    result_ = privilege_type_0(builder_, level_ + 1);
    // ALTER with or without ROUTINE is matched here, before any single-token branch.
    if (!result_) result_ = privilege_type_1(builder_, level_ + 1);
    // CREATE takes an optional qualifier, so a bare CREATE also matches this branch.
    if (!result_) result_ = privilege_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DROP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EVENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FILE);
    // GRANT OPTION is two tokens, and both are needed for this branch to match.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INSERT);
    // LOCK TABLES, like GRANT OPTION, matches only as the full two-token pair.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_LOCK, MYSQL_TABLES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROCESS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROXY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RELOAD);
    // REPLICATION must be followed by CLIENT or SLAVE; REPLICATION alone fails this branch.
    if (!result_) result_ = privilege_type_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SELECT);
    // SHOW must be followed by DATABASES or VIEW.
    if (!result_) result_ = privilege_type_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SUPER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TRIGGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USAGE);
    // Never pinned, so a failed match leaves the input as it was for the caller.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ALL [PRIVILEGES]
  private static boolean privilege_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    result_ = result_ && privilege_type_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PRIVILEGES]
  private static boolean privilege_type_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0_1")) {
      return false;
    }
    // PRIVILEGES is optional after ALL; its absence is not an error.
    consumeToken(builder_, MYSQL_PRIVILEGES);
    return true;
  }

  // ALTER [ROUTINE]
  private static boolean privilege_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && privilege_type_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ROUTINE]
  private static boolean privilege_type_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1_1")) {
      return false;
    }
    consumeToken(builder_, MYSQL_ROUTINE);
    return true;
  }

  // CREATE [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  private static boolean privilege_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && privilege_type_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  private static boolean privilege_type_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1")) {
      return false;
    }
    // The qualifier is optional. If none of its words follow, CREATE stands alone and the rule
    // still succeeds.
    privilege_type_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW
  private static boolean privilege_type_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TABLESPACE);
    // TEMPORARY must be followed by TABLES. TEMPORARY alone matches no alternative, and CREATE
    // then stands on its own.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_TEMPORARY, MYSQL_TABLES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPLICATION (CLIENT | SLAVE)
  private static boolean privilege_type_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_REPLICATION);
    result_ = result_ && privilege_type_16_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENT | SLAVE
  private static boolean privilege_type_16_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CLIENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SLAVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHOW (DATABASES | VIEW)
  private static boolean privilege_type_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_SHOW);
    result_ = result_ && privilege_type_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASES | VIEW
  private static boolean privilege_type_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DATABASES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(',' | ';' | DELIMITER_TOKEN)
  static boolean ref_list_without_parens_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition")) {
      return false;
    }
    boolean result_ = false;
    // This section is a lookahead, the '&' in the rule. It succeeds or fails on the next token but
    // leaves the position unchanged, so the token is still there for the caller.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = ref_list_without_parens_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ',' | ';' | DELIMITER_TOKEN
  private static boolean ref_list_without_parens_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast variant is enough inside a lookahead, since nothing it matches stays consumed.
    result_ = consumeTokenFast(builder_, MYSQL_COMMA);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_DELIMITER_TOKEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rename_user_statement | rename_table_statement
  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) {
      return false;
    }
    // Both alternatives begin with RENAME, so anything else is rejected before either is tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // RENAME USER is tried first, and RENAME TABLE only if it fails.
    result_ = rename_user_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
    // Whichever alternative matched is wrapped in a single RENAME statement node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_RENAME_STATEMENT, result_, false, null);
    return result_;
  }

}
