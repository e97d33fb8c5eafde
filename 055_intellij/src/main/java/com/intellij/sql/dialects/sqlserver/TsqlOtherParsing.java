/*
 * Recognises T-SQL statements outside queries and DDL: BACKUP and RESTORE in their many forms,
 * DBCC commands, KILL, CHECKPOINT, SET, transaction control, PRINT, USE and the conversation and
 * dialog statements. other_statement is the entry point; it tries each public statement rule in a
 * fixed order and stops at the first that returns true. Every rule takes the shared PsiBuilder and
 * a nesting level, opens a marker section, consumes tokens or calls sub-rules, and on exit either
 * turns the marker into a named node, drops it, or rolls the builder back to where the rule began.
 * Pinned rules commit once their leading keywords match, reporting later gaps as errors instead of
 * backtracking, so a committed statement never falls through to a later alternative. Option lists
 * after WITH are handed to comma_list through small Parser objects kept in static fields.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class TsqlOtherParsing {
         public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlOtherParsing");

         /**
          * Optional AFTER 'string' suffix used by the STOPATMARK and STOPBEFOREMARK restore
          * options. It calls the sub-rule and ignores its answer, so it returns true whether or
          * not AFTER is present; only a failed recursion guard makes it false. That makes the
          * whole suffix optional for its callers without any extra wrapper.
          */
         static boolean after_datetime_option(PsiBuilder builder_, int level_) {
                 // recursion_guard_ returns false once the nesting level passes the builder's
                 // limit, which stops runaway recursion; every rule in this class starts with it
                 // and passes level_ + 1 to each rule it calls, so depth grows by one per call.
                 if (!recursion_guard_(builder_, level_, "after_datetime_option")) return false;
                 after_datetime_option_0(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // TSQL_AFTER string
         private static boolean after_datetime_option_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "after_datetime_option_0")) return false;
                 boolean result_ = false;
                 // Plain section: on exit a true result drops the marker and a false one rolls the
                 // builder back to here. So AFTER followed by something that is not a string, e.g.
                 // a number, leaves AFTER unconsumed for the caller.
                 Marker marker_ = enter_section_(builder_);
                 result_ = consumeToken(builder_, TSQL_AFTER);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         /* ********************************************************** */
         // TSQL_BACKUP TSQL_CERTIFICATE reference<TSQL_CERTIFICATE_REFERENCE> to_file_clause with_private_key_clause?
         public static boolean backup_certificate_statement(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_certificate_statement")) return false;
                 // Cheap look at the current token before any marker exists; input that does not
                 // start with BACKUP is rejected without touching the builder, which matters
                 // because other_statement tries several BACKUP rules one after another.
                 if (!nextTokenIs(builder_, TSQL_BACKUP)) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 // The extended section form takes the level and is closed with a pinned flag,
                 // which is what lets this statement keep a partial node when later parts are
                 // missing instead of rolling back.
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 // Needs BACKUP then CERTIFICATE. For BACKUP DATABASE the second token fails,
                 // consumeTokens returns false, nothing is pinned and the section rolls back
                 // BACKUP so other_statement can try the next BACKUP form.
                 result_ = consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_CERTIFICATE);
                 pinned_ = result_; // pin = 2
                 // The first element after the pin still uses result_ && so it runs only when the
                 // keywords matched. report_error_ records an 'expected' error when the
                 // certificate reference is missing and passes the failure on.
                 result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE));
                 // From here each step reads pinned_ && call && result_: the call runs even when
                 // an earlier element failed, because result_ is tested last. So a missing
                 // certificate name and a missing TO FILE are both reported in one pass rather
                 // than stopping at the first.
                 result_ = pinned_ && report_error_(builder_, to_file_clause(builder_, level_ + 1)) && result_;
                 // The private-key wrapper always returns true, so it never adds a failure; it
                 // only consumes tokens when TsqlDdlParsing.with_private_key_clause recognises
                 // them.
                 result_ = pinned_ && backup_certificate_statement_4(builder_, level_ + 1) && result_;
                 // With result_ false but pinned_ true the marker still becomes a
                 // TSQL_BACKUP_CERTIFICATE_STATEMENT node holding what was parsed, and the builder
                 // is not rolled back.
                 exit_section_(builder_, level_, marker_, TSQL_BACKUP_CERTIFICATE_STATEMENT, result_, pinned_, null);
                 // Returning result_ || pinned_ tells the caller the statement was claimed even
                 // when incomplete, so other_statement stops trying alternatives after a pinned
                 // partial match.
                 return result_ || pinned_;
         }

         // with_private_key_clause?
         private static boolean backup_certificate_statement_4(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_certificate_statement_4")) return false;
                 // Optional element: the clause's own result is discarded and true returned. Every
                 // ? and [] element in this class is expressed this way, as a wrapper that calls
                 // the inner rule and ignores its answer.
                 TsqlDdlParsing.with_private_key_clause(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // T_BACKUP T_DATABASE reference<SQL_CATALOG_REFERENCE> ( file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*)? T_TO backup_device_list mirror_to_clause* backup_with_options_clause1?
         public static boolean backup_database_statement(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement")) return false;
                 if (!nextTokenIs(builder_, TSQL_BACKUP)) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 // Commits after BACKUP DATABASE. BACKUP LOG, BACKUP CERTIFICATE and the key forms
                 // share the first token, so this rule must fail cleanly on the second;
                 // consumeTokens returns false there and the unpinned section gives BACKUP back.
                 result_ = consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_DATABASE);
                 pinned_ = result_; // pin = 2
                 // The database name is the only required element before TO; a missing name is
                 // reported, then the remaining elements are still attempted because the statement
                 // is already pinned.
                 result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
                 // The file or filegroup list is optional and its wrapper always returns true, so
                 // report_error_ never fires for it; the same holds for the mirror clauses and the
                 // WITH options below.
                 result_ = pinned_ && report_error_(builder_, backup_database_statement_3(builder_, level_ + 1)) && result_;
                 // TO is required; when it is missing an error is recorded at this spot, but
                 // parsing still goes on to read the device list.
                 result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_TO)) && result_;
                 // backup_device_list is pinned on its first device, so it is true whenever at
                 // least one device parsed, even if a later ', device' was incomplete.
                 result_ = pinned_ && report_error_(builder_, backup_device_list(builder_, level_ + 1)) && result_;
                 result_ = pinned_ && report_error_(builder_, backup_database_statement_6(builder_, level_ + 1)) && result_;
                 result_ = pinned_ && backup_database_statement_7(builder_, level_ + 1) && result_;
                 // The node type is given only here, so all the sub-rules' tokens end up as
                 // children of a single TSQL_BACKUP_DATABASE_STATEMENT node.
                 exit_section_(builder_, level_, marker_, TSQL_BACKUP_DATABASE_STATEMENT, result_, pinned_, null);
                 return result_ || pinned_;
         }

         // ( file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*)?
         private static boolean backup_database_statement_3(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3")) return false;
                 // Calls the choice and ignores the answer, making the whole list optional; when
                 // neither branch matches, the choice rolls back and the statement goes straight
                 // on to TO.
                 backup_database_statement_3_0(builder_, level_ + 1);
                 return true;
         }

         // file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // The filegroup-or-all branch is tried first. It wins whenever the list opens
                 // with READ_WRITE_FILEGROUPS or FILEGROUP = name; the file_or_filegroup branch is
                 // reached only when that fails, which means when the list opens with FILE = name.
                 result_ = backup_database_statement_3_0_0(builder_, level_ + 1);
                 if (!result_) result_ = backup_database_statement_3_0_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // file_group_or_all_clause (COMMA file_group_or_all_clause)*
         private static boolean backup_database_statement_3_0_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // One item is required, then any number of ', item' repeats; e.g. FILEGROUP = a,
                 // FILEGROUP = b consumes both items and stops at the next non-comma token.
                 result_ = file_group_or_all_clause(builder_, level_ + 1);
                 result_ = result_ && backup_database_statement_3_0_0_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // (COMMA file_group_or_all_clause)*
         private static boolean backup_database_statement_3_0_0_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0_1")) return false;
                 // pos_ records where the previous pass ended. Each pass tries one ', item'; when
                 // that fails its own section restores the comma and the loop stops, so the star
                 // never consumes a comma it cannot complete.
                 int pos_ = current_position_(builder_);
                 while (true) {
                         if (!backup_database_statement_3_0_0_1_0(builder_, level_ + 1)) break;
                         // empty_element_parsed_guard_ returns false, reporting an error, when a
                         // pass succeeded without moving the builder; it stops an endless loop on
                         // an element that matches nothing.
                         if (!empty_element_parsed_guard_(builder_, "backup_database_statement_3_0_0_1", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 // Zero repeats is valid, so the star succeeds unconditionally once past the
                 // guard.
                 return true;
         }

         // COMMA file_group_or_all_clause
         private static boolean backup_database_statement_3_0_0_1_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0_1_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // The comma and the item form one unit: ', READ_WRITE_FILEGROUPS' succeeds, while
                 // ', FILE = x' fails on the item here and the section hands the comma back.
                 result_ = consumeToken(builder_, TSQL_COMMA);
                 result_ = result_ && file_group_or_all_clause(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // file_or_filegroup (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_1")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // Reached only when the first branch failed; file_or_filegroup accepts FILE =
                 // name as well as the filegroup forms, so any mix of the three item kinds is
                 // allowed after a FILE item.
                 result_ = file_or_filegroup(builder_, level_ + 1);
                 result_ = result_ && backup_database_statement_3_0_1_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0_1_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_1_1")) return false;
                 // Same repeat pattern as the filegroup list above: pos_ marks the end of the last
                 // good pass and the guard breaks out on a pass that consumed nothing.
                 int pos_ = current_position_(builder_);
                 while (true) {
                         if (!backup_database_statement_3_0_1_1_0(builder_, level_ + 1)) break;
                         if (!empty_element_parsed_guard_(builder_, "backup_database_statement_3_0_1_1", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 return true;
         }

         // COMMA file_or_filegroup
         private static boolean backup_database_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_1_1_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // ', FILE = name' or ', FILEGROUP = name'; a comma followed by anything else is
                 // restored by this section.
                 result_ = consumeToken(builder_, TSQL_COMMA);
                 result_ = result_ && file_or_filegroup(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // mirror_to_clause*
         private static boolean backup_database_statement_6(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_6")) return false;
                 int pos_ = current_position_(builder_);
                 while (true) {
                         // mirror_to_clause first checks for MIRROR and is pinned on it, so an
                         // incomplete MIRROR still counts as a success and its tokens stay
                         // consumed; the loop ends at the first token that is not MIRROR.
                         if (!mirror_to_clause(builder_, level_ + 1)) break;
                         // Every successful mirror clause consumes at least MIRROR, so in practice
                         // this guard only trips if a pass returned true without advancing.
                         if (!empty_element_parsed_guard_(builder_, "backup_database_statement_6", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 return true;
         }

         // backup_with_options_clause1?
         private static boolean backup_database_statement_7(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_7")) return false;
                 // backup_with_options_clause1 returns false at once when WITH is absent; the
                 // result is ignored, so the options are optional.
                 backup_with_options_clause1(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // backup_device_0 | ident_token_or_variable
         static boolean backup_device(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // DISK = 'path' or TAPE = 'path' is tried before a bare name or @variable. For
                 // TAPE = @v the first branch fails at parseString and rolls back, and the second
                 // branch is then tried from the TAPE token.
                 result_ = backup_device_0(builder_, level_ + 1);
                 if (!result_) result_ = ident_token_or_variable(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // backup_device_0_0 T_OP_EQ string
         private static boolean backup_device_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // The three parts are all required; the section undoes DISK and '=' when no
                 // string follows.
                 result_ = backup_device_0_0(builder_, level_ + 1);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_DISK | T_TAPE
         private static boolean backup_device_0_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_0_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // Either device kind keyword; the choice produces no node of its own.
                 result_ = consumeToken(builder_, TSQL_DISK);
                 if (!result_) result_ = consumeToken(builder_, TSQL_TAPE);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         /* ********************************************************** */
         // backup_device (COMMA backup_device)*
         static boolean backup_device_list(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_list")) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 // Pinned on the first device: once it parses the list is treated as matched, and
                 // later failures in the repeats are errors rather than backtracking. An empty
                 // device list fails with nothing consumed.
                 result_ = backup_device(builder_, level_ + 1);
                 pinned_ = result_; // pin = 1
                 // The repeat always succeeds, so result_ here equals whether the first device
                 // parsed.
                 result_ = result_ && backup_device_list_1(builder_, level_ + 1);
                 exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
                 return result_ || pinned_;
         }

         // (COMMA backup_device)*
         private static boolean backup_device_list_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_list_1")) return false;
                 int pos_ = current_position_(builder_);
                 while (true) {
                         // Stops at the first pass that fails; since each pass is pinned on its
                         // comma, a pass only fails when no comma is present.
                         if (!backup_device_list_1_0(builder_, level_ + 1)) break;
                         if (!empty_element_parsed_guard_(builder_, "backup_device_list_1", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 return true;
         }

         // COMMA backup_device
         private static boolean backup_device_list_1_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_list_1_0")) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 // Pinned on the comma: for DISK = 'a', followed by something that is not a
                 // device, the comma stays consumed, an error is reported, and this element still
                 // returns true. The loop then tries again, and stops when no further comma
                 // follows.
                 result_ = consumeToken(builder_, TSQL_COMMA);
                 pinned_ = result_; // pin = 1
                 result_ = result_ && backup_device(builder_, level_ + 1);
                 exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
                 return result_ || pinned_;
         }

         /* ********************************************************** */
         /* COPY_ONLY | backup_general_option_1 | backup_general_option_2 | backup_general_option_3 | backup_general_option_4 | backup_general_option_5 | backup_general_option_6 | backup_general_option_7 | backup_general_option_8 | backup_general_option_9 |
 restore_mediaset_option | backup_general_option_11 | restore_datatransfer_option | backup_general_option_13 | backup_general_option_14 | T_RESTART | restore_monitoring_option | restore_tape_option */
         static boolean backup_general_option(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // Alternatives are tried in order and the first match wins. Each opens with its
                 // own keyword, so at most one can match a given option; none produces a node, so
                 // the matched tokens sit directly in the enclosing option list.
                 result_ = consumeToken(builder_, TSQL_COPY_ONLY);
                 if (!result_) result_ = backup_general_option_1(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_2(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_3(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_4(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_5(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_6(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_7(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_8(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_9(builder_, level_ + 1);
                 if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_11(builder_, level_ + 1);
                 if (!result_) result_ = restore_datatransfer_option(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_13(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_14(builder_, level_ + 1);
                 if (!result_) result_ = consumeToken(builder_, TSQL_RESTART);
                 if (!result_) result_ = restore_monitoring_option(builder_, level_ + 1);
                 if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_COMPRESSION | T_NO_COMPRESSION
         private static boolean backup_general_option_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_1")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // COMPRESSION first, then NO_COMPRESSION; distinct tokens, so the order does not
                 // change which input is accepted.
                 result_ = consumeToken(builder_, TSQL_COMPRESSION);
                 if (!result_) result_ = consumeToken(builder_, TSQL_NO_COMPRESSION);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_DESCRIPTION T_OP_EQ string
         private static boolean backup_general_option_2(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_2")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // DESCRIPTION = 'text'. A missing string makes the section roll back both tokens,
                 // so the option fails as a whole and the next alternative starts again from
                 // DESCRIPTION.
                 result_ = consumeToken(builder_, TSQL_DESCRIPTION);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_NAME T_OP_EQ string
         private static boolean backup_general_option_3(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_3")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // NAME = 'text' for the backup set; same all-or-nothing shape as DESCRIPTION.
                 result_ = consumeToken(builder_, TSQL_NAME);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_PASSWORD T_OP_EQ string
         private static boolean backup_general_option_4(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_4")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // PASSWORD = 'text'; all three parts are required.
                 result_ = consumeToken(builder_, TSQL_PASSWORD);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // backup_general_option_5_0 | backup_general_option_5_1
         private static boolean backup_general_option_5(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_5")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // EXPIREDATE and RETAINDAYS are alternatives of one slot, tried in that order.
                 result_ = backup_general_option_5_0(builder_, level_ + 1);
                 if (!result_) result_ = backup_general_option_5_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_EXPIREDATE T_OP_EQ string
         private static boolean backup_general_option_5_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_5_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // The expiry date is taken as a string literal; no date format is checked here.
                 result_ = consumeToken(builder_, TSQL_EXPIREDATE);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }


  /**
   * Adapter that lets comma_list call the private DIFFERENTIAL-or-general rule through the Parser
   * interface. It adds one to the level it receives, so each list element counts one level deeper.
   * The field is read only when the WITH rule runs, after class initialisation, so declaring it
   * here is fine.
   */
  static final GeneratedParserUtilBase.Parser backup_with_options_clause1_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return TsqlOtherParsing.backup_with_options_clause1_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Same adapter for the BACKUP LOG option element, which tries log-specific options before
   * general ones.
   */
  static final GeneratedParserUtilBase.Parser backup_with_options_clause2_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return TsqlOtherParsing.backup_with_options_clause2_1_0(builder_, level_ + 1);
    }
  };
  // RETAINDAYS = number
  private static boolean backup_general_option_5_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_5_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // RETAINDAYS = number; parseNumber must succeed or the section restores RETAINDAYS and '='.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RETAINDAYS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOINIT | INIT
  private static boolean backup_general_option_6(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NOINIT or INIT; distinct tokens, so the order only affects which is checked first.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOINIT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INIT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOSKIP | SKIP
  private static boolean backup_general_option_7(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NOSKIP or SKIP.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOSKIP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SKIP);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOFORMAT | FORMAT
  private static boolean backup_general_option_8(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_8")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NOFORMAT or FORMAT.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOFORMAT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FORMAT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIADESCRIPTION = string
  private static boolean backup_general_option_9(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // MEDIADESCRIPTION = 'text'; all three parts are required.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MEDIADESCRIPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BLOCKSIZE = number
  private static boolean backup_general_option_11(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_11")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // BLOCKSIZE = number; the same form also appears among the restore general options.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BLOCKSIZE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO_CHECKSUM | CHECKSUM
  private static boolean backup_general_option_13(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_13")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NO_CHECKSUM or CHECKSUM.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_CHECKSUM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKSUM);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOP_ON_ERROR | CONTINUE_AFTER_ERROR
  private static boolean backup_general_option_14(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_14")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // STOP_ON_ERROR or CONTINUE_AFTER_ERROR; the restore error-management rule accepts the same
    // pair.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STOP_ON_ERROR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONTINUE_AFTER_ERROR);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Options that only BACKUP LOG takes: NORECOVERY, STANDBY = 'file' or NO_TRUNCATE. Unlike the
   * general options, each match becomes a TSQL_BACKUP_LOG_SPECIFIC_OPTION node. The section is
   * closed unpinned, so on failure it rolls back and the caller falls through to
   * backup_general_option.
   */
  public static boolean backup_log_specific_option(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<backup log specific option>");
    result_ = backup_log_specific_option_0(builder_, level_ + 1);
    // NO_TRUNCATE is checked only after the NORECOVERY/STANDBY pair fails.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_TRUNCATE);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_LOG_SPECIFIC_OPTION, result_, false, null);
    return result_;
  }

  // NORECOVERY | STANDBY = string
  private static boolean backup_log_specific_option_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NORECOVERY first; STANDBY = 'file' is the fallback.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NORECOVERY);
    if (!result_) result_ = backup_log_specific_option_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY = string
  private static boolean backup_log_specific_option_0_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // STANDBY = string; here the standby file is a string literal, whereas the restore standby
    // option reads it as a logical file reference.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STANDBY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean backup_log_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_statement")) return false;
    // Shares the BACKUP first token with the other backup rules; this quick check only rejects
    // input that is not BACKUP at all.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BACKUP);
    // Nothing is pinned: any missing piece in the tail rolls the whole statement back, including
    // BACKUP, and the rule returns false with no partial node.
    result_ = result_ && backup_log_tail(builder_, level_ + 1);
    // The simple exit form gives the node type only on success; on failure the builder returns to
    // before BACKUP.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_BACKUP_LOG_STATEMENT, result_);
    return result_;
  }

  /**
   * LOG database TO backup_device_list mirror_to_clause* backup_with_options_clause2?
   */
  static boolean backup_log_tail(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail")) return false;
    // Requires LOG; the quick check fails for BACKUP DATABASE or BACKUP CERTIFICATE before a
    // marker is made.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LOG)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LOG);
    // Database name, TO and the device list are chained with result_ && so the first failure skips
    // the rest and the section undoes everything back to LOG.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TO);
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    // The mirror and WITH parts always return true, so only the required pieces above decide the
    // result.
    result_ = result_ && backup_log_tail_4(builder_, level_ + 1);
    result_ = result_ && backup_log_tail_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mirror_to_clause*
  private static boolean backup_log_tail_4(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Each mirror_to_clause is pinned on MIRROR; the loop stops at the first token that is not
      // MIRROR.
      if (!mirror_to_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "backup_log_tail_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // backup_with_options_clause2?
  private static boolean backup_log_tail_5(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail_5")) return false;
    // backup_with_options_clause2 returns false at once when WITH is absent; the answer is
    // ignored.
    backup_with_options_clause2(builder_, level_ + 1);
    return true;
  }

  public static boolean backup_masterkey_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_masterkey_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Three tokens with pin 2: BACKUP MASTER commits the statement, after which a missing KEY is
    // reported at its spot rather than undoing the match. BACKUP SERVICE MASTER KEY fails at the
    // second token here and is left for the next rule.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    // to_file_clause is itself pinned on TO, so a missing '=' or path inside it is reported there;
    // a missing TO is reported here.
    result_ = result_ && report_error_(builder_, to_file_clause(builder_, level_ + 1));
    // The password clause from TsqlDdlParsing is required; its result feeds result_, but because
    // pinned_ is already true the statement keeps its node either way.
    result_ = pinned_ && TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_MASTERKEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean backup_service_master_key_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_service_master_key_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Four tokens with pin 2: BACKUP SERVICE commits, and MASTER and KEY are then checked with
    // error reporting rather than backtracking.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_SERVICE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    // Same TO FILE and password sequence as the master key statement; both parts are attempted
    // even if the first fails.
    result_ = result_ && report_error_(builder_, to_file_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH comma_list(DIFFERENTIAL | backup_general_option)
  static boolean backup_with_options_clause1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause1")) return false;
    // Returns false before any marker when WITH is absent, which is what makes the optional
    // wrapper in backup_database_statement a no-op.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // The option list is delegated to TsqlGeneratedParser.comma_list with the adapter field; this
    // clause is not pinned, so if comma_list fails the WITH token is rolled back too.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, backup_with_options_clause1_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DIFFERENTIAL | backup_general_option)
  private static boolean backup_with_options_clause1_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // DIFFERENTIAL is accepted only through this element, so only BACKUP DATABASE takes it; BACKUP
    // LOG reaches the general options through clause2 instead.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DIFFERENTIAL);
    if (!result_) result_ = backup_general_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma_list(backup_log_specific_option | backup_general_option)
  static boolean backup_with_options_clause2(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause2")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // Same shape as clause1 but with the log element adapter; again unpinned, so a failed list
    // gives WITH back.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, backup_with_options_clause2_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // backup_log_specific_option | backup_general_option
  private static boolean backup_with_options_clause2_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause2_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Log-specific options are tried first; since backup_log_specific_option rolls back on
    // failure, a general option such as COPY_ONLY still parses from its first token.
    result_ = backup_log_specific_option(builder_, level_ + 1);
    if (!result_) result_ = backup_general_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean begin_conversation_timer_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_conversation_timer_statement")) return false;
    // Several statements begin with BEGIN; this check only rules out input that does not.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Three tokens with pin 2: BEGIN CONVERSATION commits, so BEGIN DIALOG and BEGIN TRAN fail at
    // the second token and are left for other rules, while a missing TIMER after BEGIN
    // CONVERSATION is reported rather than undone.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_CONVERSATION, TSQL_TIMER);
    pinned_ = result_;
    // After the pin, every remaining element is attempted even when an earlier one failed, so e.g.
    // a missing ')' and a missing TIMEOUT are both reported in one pass.
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // The conversation handle inside the parentheses is read as a variable reference.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TIMEOUT)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ)) && result_;
    // The timeout value must be a number; as the last element its result decides result_ together
    // with the earlier ones.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BEGIN DIALOG [CONVERSATION] variable_reference FROM SERVICE service_reference TO SERVICE string
  // [',' string] [ON CONTRACT contract_reference] [dialog_with_options_clause]
  public static boolean begin_dialog_conversation_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement"))
      return false;
    // Fast rejection when the statement does not open with BEGIN; the DIALOG check comes with the
    // keyword match below.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_DIALOG); // pin = 2
    pinned_ = result_;
    // CONVERSATION is optional and its wrapper is always true, so report_error_ never fires for
    // it.
    result_ = result_ && report_error_(builder_, begin_dialog_conversation_statement_2(builder_, level_ + 1));
    // The dialog handle is a variable reference that receives the new conversation.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) && result_;
    // A negative pin makes consumeTokens report each of FROM and SERVICE that is missing at the
    // spot it was expected, instead of failing silently.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_FROM, TSQL_SERVICE)) && result_;
    // The source service is a reference, while the target service that follows TO SERVICE is a
    // string literal.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_TO, TSQL_SERVICE)) && result_;
    // The target service name as a string literal; required, and reported when missing.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // Optional ', string' after the target service; the wrapper is always true.
    result_ = pinned_ && report_error_(builder_, begin_dialog_conversation_statement_10(builder_, level_ + 1)) && result_;
    // Optional ON CONTRACT clause; always true, so only its tokens, not its result, matter here.
    result_ = pinned_ && report_error_(builder_, begin_dialog_conversation_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && begin_dialog_conversation_statement_12(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ CONVERSATION ]
  private static boolean begin_dialog_conversation_statement_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_2")) return false;
    // CONVERSATION may appear or not; the token is consumed when present and the answer ignored.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONVERSATION);
    return true;
  }

  // [ ',' string ]
  private static boolean begin_dialog_conversation_statement_10(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_10")) return false;
    // The inner pair is tried and its answer ignored, making ', string' optional.
    begin_dialog_conversation_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // ',' string
  private static boolean begin_dialog_conversation_statement_10_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A comma followed by a non-string is rolled back by this section, leaving the comma
    // unconsumed for whatever comes next.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON CONTRACT contract_name ]
  private static boolean begin_dialog_conversation_statement_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_11")) return false;
    // Optional; when ON CONTRACT is absent nothing is consumed.
    begin_dialog_conversation_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // ON CONTRACT contract_name
  private static boolean begin_dialog_conversation_statement_11_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // pin 0: ON and CONTRACT must both match, otherwise the section restores ON; only then is a
    // contract reference read.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_ON, TSQL_CONTRACT);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ dialog_with_options_clause ]
  private static boolean begin_dialog_conversation_statement_12(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_12")) return false;
    // dialog_with_options_clause checks for WITH before marking, so without WITH nothing happens
    // here.
    dialog_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ',' (NOINDEX | INT) ',' (REPAIR_ALLOW_DATA_LOSS | REPAIR_FAST | REPAIR_REBUILD)
  static boolean check_table_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail")) return false;
    // Shared by CHECKTABLE and CHECKDB. The quick check lets the optional callers skip it cheaply
    // when the next token is not a comma, e.g. ')'.
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // All four parts are required together: ', NOINDEX, REPAIR_FAST' parses, while a lone ', 5'
    // fails at the second comma and the section restores the builder to the first comma.
    result_ = result_ && check_table_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && check_table_tail_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOINDEX | INT
  private static boolean check_table_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NOINDEX first, then a number in the same slot; either satisfies the second part.
    result_ = consumeToken(builder_, TSQL_NOINDEX);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPAIR_ALLOW_DATA_LOSS | REPAIR_FAST | REPAIR_REBUILD
  private static boolean check_table_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Three repair modes, one of which must follow the second comma.
    result_ = consumeToken(builder_, TSQL_REPAIR_ALLOW_DATA_LOSS);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_FAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_REBUILD);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHECKPOINT [INT]
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    // Quick check so other_statement can move on without creating a marker.
    if (!nextTokenIs(builder_, TSQL_CHECKPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on CHECKPOINT alone, so the keyword by itself is a complete statement; the optional
    // number after it never causes failure.
    result_ = consumeToken(builder_, TSQL_CHECKPOINT);
    pinned_ = result_;
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CHECKPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [INT]
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    // The number is consumed when present; the result is ignored.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // column_reference | index_reference
  static boolean column_or_index_name(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_or_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Column reference first, index reference second; the first that parseReference accepts
    // decides the node type given to the name.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // tran_or_transaction [tx_ref_condition transaction_reference]
  // | WORK
  static boolean commit_rollback_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TRAN or TRANSACTION with an optional name, or else WORK. COMMIT and ROLLBACK both call this
    // and both make the whole tail optional.
    result_ = commit_rollback_tail_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_WORK);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tran_or_transaction [tx_ref_condition transaction_reference]
  private static boolean commit_rollback_tail_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TRAN/TRANSACTION is required for this branch; the optional name part after it is always
    // true.
    result_ = tran_or_transaction(builder_, level_ + 1);
    result_ = result_ && commit_rollback_tail_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ tx_ref_condition transaction_reference ]
  private static boolean commit_rollback_tail_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0_1")) return false;
    // The inner pair is tried and its answer ignored; when tx_ref_condition fails, the inner
    // section rolls back and the statement ends after TRAN.
    commit_rollback_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition transaction_reference
  private static boolean commit_rollback_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // tx_ref_condition must succeed before the transaction reference is read; it delegates to
    // statement_recover, so whether a name is taken here rests on that method's answer.
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_TRANSACTION_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMIT [commit_rollback_tail]
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    // Fast rejection when the current token is not COMMIT.
    if (!nextTokenIs(builder_, TSQL_COMMIT)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // No pin: COMMIT is the only required token, and everything after it is optional, so the rule
    // fails only when COMMIT itself is absent.
    result_ = consumeToken(builder_, TSQL_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_COMMIT_STATEMENT, result_);
    return result_;
  }

  // [ commit_rollback_tail ]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // The tail's answer is ignored, so COMMIT with nothing after it is complete.
    commit_rollback_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // catalog_reference | INT
  static boolean database_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_name_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Name first, then numeric database id; e.g. CHECKDB(5) takes the number branch when no
    // catalog reference is parsed from 5.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DBCC dbcc_tail
  public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_statement")) return false;
    // Quick check on DBCC before marking.
    if (!nextTokenIs(builder_, TSQL_DBCC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on DBCC: once that keyword is seen the statement node is kept and no other statement
    // rule is tried, even if none of the command forms matches; the error is then recorded inside
    // the TSQL_DBCC_STATEMENT node.
    result_ = consumeToken(builder_, TSQL_DBCC);
    pinned_ = result_;
    // dbcc_tail is a choice over all command forms; its answer becomes result_.
    result_ = result_ && dbcc_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DBCC_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // One of the DBCC command forms; the first alternative that matches wins
  static boolean dbcc_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Every alternative except the last begins with its own command keyword, so that keyword picks
    // the form; the last accepts any identifier followed by (FREE). None of the alternatives is
    // pinned, so a form that breaks partway rolls back fully before the next is tried.
    result_ = dbcc_tail_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_6(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_7(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_8(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_9(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_10(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_11(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_12(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_13(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_14(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_15(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_16(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_17(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_18(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_19(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_20(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_21(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_22(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_23(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_24(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_25(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_26(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_27(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_28(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_29(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INPUTBUFFER  '(' INT  (',' INT)? ')'   [dbcc_with_no_infomsg]
  private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // INPUTBUFFER needs at least one number; e.g. INPUTBUFFER(52, 3) reads 52, then the optional
    // ', 3', then ')'.
    result_ = consumeToken(builder_, TSQL_INPUTBUFFER);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The second number is optional; a comma without a number after it is rolled back and ')' is
    // then expected.
    result_ = result_ && dbcc_tail_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_0_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' INT)?
  private static boolean dbcc_tail_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_3")) return false;
    // Optional pair; its answer is ignored.
    dbcc_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' INT
  private static boolean dbcc_tail_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Comma and number are one unit here.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dbcc_with_no_infomsg]
  private static boolean dbcc_tail_0_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_5")) return false;
    // dbcc_with_no_infomsg rolls back a WITH that is not followed by NO_INFOMSGS, so this optional
    // tail never fails.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  /**
   * SHOWCONTIG with an optional parenthesised table name or id and optional index; SHOWCONTIG
   * alone succeeds because the whole parenthesised part is optional.
   */
  private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword alone satisfies this form; the rest is wrapped as optional.
    result_ = consumeToken(builder_, TSQL_SHOWCONTIG);
    result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1")) return false;
    // Optional group; its answer is ignored.
    dbcc_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '(' table then optional ', index' then ')'. A missing ')' makes this group roll back to '('
    // and the form then ends after SHOWCONTIG, leaving '(' for the caller.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) return false;
    // Optional ', index'; ignored when absent.
    dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The index may be a name or a number via index_name_or_id.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * OPENTRAN with an optional '( [database] )' group carrying its own optional WITH list, then a
   * second optional WITH list with a different option set.
   */
  private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword alone is a complete OPENTRAN; both following parts always succeed.
    result_ = consumeToken(builder_, TSQL_OPENTRAN);
    result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1")) return false;
    // Optional parenthesised group; answer ignored.
    dbcc_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parentheses are required once '(' is taken; the content between them may be empty.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && dbcc_tail_2_1_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_2_1_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_1")) return false;
    // The database inside the parentheses is itself optional, so OPENTRAN() is accepted.
    database_name_or_id(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_2_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_3")) return false;
    // TABLERESULTS or NO_INFOMSGS list, tried only right after ')'.
    dbcc_with_options6(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_2")) return false;
    // ALL_INDEXES, TABLERESULTS, FAST, ALL_LEVELS or NO_INFOMSGS list. For OPENTRAN(db) WITH FAST,
    // the first list fails on FAST and gives WITH back, and this list then reads WITH FAST.
    dbcc_with_options8(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SQLPERF always needs parentheses, but the choice inside is optional, so SQLPERF() is
    // accepted.
    result_ = consumeToken(builder_, TSQL_SQLPERF);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The content wrapper ignores its inner answer.
    result_ = result_ && dbcc_tail_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_3_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2")) return false;
    // Optional choice; answer ignored.
    dbcc_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOGSPACE first, then one of two statistics names each followed by ', CLEAR'.
    result_ = consumeToken(builder_, TSQL_LOGSPACE);
    if (!result_) result_ = dbcc_tail_3_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_3_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The name is matched against the current token's text through the String overload of
    // consumeToken rather than by token type; the comma and CLEAR that follow are required.
    result_ = consumeToken(builder_, "sys.dm_os_latch_stats");
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_CLEAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same text match and ', CLEAR' requirement as the latch statistics branch.
    result_ = consumeToken(builder_, "sys.dm_os_wait_stats");
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_CLEAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_4")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same shape as INPUTBUFFER: '(' number [',' number] ')' [WITH NO_INFOMSGS].
    result_ = consumeToken(builder_, TSQL_OUTPUTBUFFER);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Optional second number; a lone comma is rolled back.
    result_ = result_ && dbcc_tail_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_4_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_3")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and number as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_4_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_5")) return false;
    // Optional trailing WITH NO_INFOMSGS.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRACESTATUS shares dbcc_trace_tail with TRACEON and TRACEOFF; that tail demands '(', so
    // TRACESTATUS on its own does not match this form.
    result_ = consumeToken(builder_, TSQL_TRACESTATUS);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PROCCACHE takes no arguments, only an optional WITH NO_INFOMSGS.
    result_ = consumeToken(builder_, TSQL_PROCCACHE);
    result_ = result_ && dbcc_tail_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_1")) return false;
    // Optional; answer ignored.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // USEROPTIONS takes no arguments, only an optional WITH NO_INFOMSGS.
    result_ = consumeToken(builder_, TSQL_USEROPTIONS);
    result_ = result_ && dbcc_tail_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1")) return false;
    // Optional; answer ignored.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHOW_STATISTICS ( table , column-or-index ) with an optional WITH list; both names inside
    // the parentheses are required, and any failure rolls back to SHOW_STATISTICS.
    result_ = consumeToken(builder_, TSQL_SHOW_STATISTICS);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    // The statistics target is tried as a column reference before an index reference.
    result_ = result_ && column_or_index_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_8_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_8_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_6")) return false;
    // NO_INFOMSGS, STAT_HEADER, DENSITY_VECTOR, HISTOGRAM or STATS_STREAM list.
    dbcc_with_options7(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CHECKALLOC alone is complete; the parenthesised part is optional.
    result_ = consumeToken(builder_, TSQL_CHECKALLOC);
    result_ = result_ && dbcc_tail_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_9_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_9_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '(' database [, NOINDEX, repair] ')' [WITH ...]. Unlike check_table_tail, the middle slot
    // here only takes the NOINDEX keyword, not a number.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_9_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_9_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2")) return false;
    // Optional group; answer ignored.
    dbcc_tail_9_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_9_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Four parts required together: ', NOINDEX, REPAIR_REBUILD' parses; ', NOINDEX' alone rolls
    // back to the first comma and ')' is then expected there.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_NOINDEX);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_9_1_0_2_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same three repair modes as check_table_tail.
    result_ = consumeToken(builder_, TSQL_REPAIR_ALLOW_DATA_LOSS);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_FAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_REBUILD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_4")) return false;
    // ALL_ERRORMSGS, NO_INFOMSGS, TABLOCK or ESTIMATEONLY list.
    dbcc_with_options1(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CHECKFILEGROUP alone is complete; the parenthesised part is optional.
    result_ = consumeToken(builder_, TSQL_CHECKFILEGROUP);
    result_ = result_ && dbcc_tail_10_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' filegroup_name_or_id (SQL_COMMA NOINDEX)? ')' dbcc_with_options2?)?
  private static boolean dbcc_tail_10_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1")) return false;
    // Answer ignored, so an unmatched '(' group is rolled back and the form ends after the
    // keyword.
    dbcc_tail_10_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' filegroup_name_or_id (SQL_COMMA NOINDEX)? ')' dbcc_with_options2?
  private static boolean dbcc_tail_10_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // Filegroup reference first, numeric id second; see filegroup_name_or_id.
    result_ = result_ && filegroup_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_10_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_10_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA NOINDEX)?
  private static boolean dbcc_tail_10_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_2")) return false;
    // Optional ', NOINDEX'; answer ignored.
    dbcc_tail_10_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA NOINDEX
  private static boolean dbcc_tail_10_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Comma and NOINDEX must both match or the comma is restored.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOINDEX);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_options2?
  private static boolean dbcc_tail_10_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_4")) return false;
    // Adds PHYSICAL_ONLY to the CHECKALLOC flag set.
    dbcc_with_options2(builder_, level_ + 1);
    return true;
  }

  // CHECKCATALOG ('(' database_name_or_id ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CHECKCATALOG alone is complete.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKCATALOG);
    result_ = result_ && dbcc_tail_11_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' database_name_or_id ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_11_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_11_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' database_name_or_id ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_11_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // Database name or id is required inside the parentheses.
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_11_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_11_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1_0_3")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // CHECKIDENT ('(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CHECKIDENT alone is complete.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKIDENT);
    result_ = result_ && dbcc_tail_12_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_12_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_12_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_12_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // Inside the parentheses the table is a full table reference rather than table_name_or_id, so
    // the number branch of that rule is not offered here.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dbcc_tail_12_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_12_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))?
  private static boolean dbcc_tail_12_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2")) return false;
    // Optional reseed part; answer ignored.
    dbcc_tail_12_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?)
  private static boolean dbcc_tail_12_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The comma is followed by NORESEED or RESEED; otherwise the section restores the comma.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_12_1_0_2_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NORESEED | RESEED (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NORESEED is tried first; RESEED with an optional value is the fallback. E.g. ', RESEED, 100'
    // consumes RESEED then ', 100'; ', RESEED' alone also succeeds because the value part is
    // optional.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NORESEED);
    if (!result_) {
      result_ = dbcc_tail_12_1_0_2_0_1_1(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESEED (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // RESEED is required in this branch; the value after it is wrapped as optional.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RESEED);
    result_ = result_ && dbcc_tail_12_1_0_2_0_1_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1_1")) return false;
    // Optional value; answer ignored.
    dbcc_tail_12_1_0_2_0_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA value_expression
  private static boolean dbcc_tail_12_1_0_2_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // The new seed value is any simple expression rather than just a number.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_12_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_4")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // CHECKCONSTRAINTS ('(' table_constraint_or_id ')' dbcc_with_options3?)?
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CHECKCONSTRAINTS alone is complete.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKCONSTRAINTS);
    result_ = result_ && dbcc_tail_13_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' table_constraint_or_id ')' dbcc_with_options3?)?
  private static boolean dbcc_tail_13_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_13_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_constraint_or_id ')' dbcc_with_options3?
  private static boolean dbcc_tail_13_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // table_constraint_or_id parses only a table reference or a number; whatever name is given
    // goes through the table-reference parse.
    result_ = result_ && table_constraint_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_13_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_options3?
  private static boolean dbcc_tail_13_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1_0_3")) return false;
    // ALL_ERRORMSGS, ALL_CONSTRAINTS or NO_INFOMSGS list.
    dbcc_with_options3(builder_, level_ + 1);
    return true;
  }

  // CHECKTABLE '(' table_reference check_table_tail? ')' dbcc_with_options4?
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Parentheses and table are required here, unlike CHECKDB where the whole parenthesised part
    // is optional.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKTABLE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // A table reference, not a name-or-id, so the numeric id form is not offered.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dbcc_tail_14_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_14_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_table_tail?
  private static boolean dbcc_tail_14_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_3")) return false;
    // check_table_tail quick-checks for a comma, so with ')' next it returns false before marking
    // and this wrapper still returns true.
    check_table_tail(builder_, level_ + 1);
    return true;
  }

  // dbcc_with_options4?
  private static boolean dbcc_tail_14_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_5")) return false;
    // The widest DBCC flag set, shared with CHECKDB.
    dbcc_with_options4(builder_, level_ + 1);
    return true;
  }

  // CHECKDB ('(' database_name_or_id check_table_tail? ')' dbcc_with_options4?)?
  private static boolean dbcc_tail_15(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CHECKDB alone is complete; CHECKDB(db) and CHECKDB(db, NOINDEX, REPAIR_FAST) are the longer
    // forms.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKDB);
    result_ = result_ && dbcc_tail_15_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' database_name_or_id check_table_tail? ')' dbcc_with_options4?)?
  private static boolean dbcc_tail_15_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_15_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' database_name_or_id check_table_tail? ')' dbcc_with_options4?
  private static boolean dbcc_tail_15_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // Database name or id is required inside the parentheses.
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_15_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_15_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_table_tail?
  private static boolean dbcc_tail_15_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0_2")) return false;
    // Optional repair tail; answer ignored.
    check_table_tail(builder_, level_ + 1);
    return true;
  }

  // dbcc_with_options4?
  private static boolean dbcc_tail_15_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0_4")) return false;
    // Same flag set as CHECKTABLE.
    dbcc_with_options4(builder_, level_ + 1);
    return true;
  }

  // CLEANTABLE '(' database_name_or_id SQL_COMMA table_name_or_id (SQL_COMMA SQL_NUMBER)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CLEANTABLE needs its parentheses and both names; e.g. CLEANTABLE(db, t, 1000) matches all
    // three arguments.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CLEANTABLE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    // The batch size after a second comma is optional.
    result_ = result_ && dbcc_tail_16_5(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_16_7(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA SQL_NUMBER)?
  private static boolean dbcc_tail_16_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_5")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_16_5_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA SQL_NUMBER
  private static boolean dbcc_tail_16_5_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // Comma and number as one unit.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_16_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_7")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // INDEXDEFRAG '(' database_name_or_id SQL_COMMA table_name_or_id (...)? ')' ...
  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // INDEXDEFRAG needs its parentheses, the database and the table.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INDEXDEFRAG);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    // Optional ', index [, number]'; answer ignored.
    result_ = result_ && dbcc_tail_17_5(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_17_7(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional part after the table name
  private static boolean dbcc_tail_17_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17_5")) return false;
    // Answer of the inner group ignored, making the whole index part optional.
    dbcc_tail_17_5_0(builder_, level_ + 1);
    return true;
  }


// ',' index_name_or_id (',' number)?
  private static boolean dbcc_tail_17_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Index given by name or number, then an optional ', number'.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_17_5_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_17_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0_2")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_17_5_0_2_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_17_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and number as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_17_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_7")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// DBREINDEX '(' table_reference (',' index_reference (',' number)?)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DBREINDEX needs its parentheses and a table reference.
    result_ = consumeToken(builder_, TSQL_DBREINDEX);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // Table reference rather than table_name_or_id, so no numeric table id in this slot.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && dbcc_tail_18_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_18_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' index_reference (',' number)?)?
  private static boolean dbcc_tail_18_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3")) return false;
    // Optional index part; answer ignored.
    dbcc_tail_18_3_0(builder_, level_ + 1);
    return true;
  }

// ',' index_reference (',' number)?
  private static boolean dbcc_tail_18_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The index is read with parseReference as an index reference rather than through
    // index_name_or_id.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && dbcc_tail_18_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_18_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0_2")) return false;
    // Optional fill factor pair; answer ignored.
    dbcc_tail_18_3_0_2_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_18_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Comma and number as one unit.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_18_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_5")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// SHRINKDATABASE '(' database_name_or_id (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Two optional trailing parts, each starting with a comma, tried in a fixed order. For (db,
    // NOTRUNCATE) the number part consumes ',' but finds no number and rolls back, then the second
    // part reads ', NOTRUNCATE'.
    result_ = consumeToken(builder_, TSQL_SHRINKDATABASE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    // Target percentage; tried before the truncate option.
    result_ = result_ && dbcc_tail_19_3(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_19_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_19_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_3")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_19_3_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and number as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_19_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_19_4_0(builder_, level_ + 1);
    return true;
  }

// ',' (NOTRUNCATE | TRUNCATEONLY)
  private static boolean dbcc_tail_19_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma then NOTRUNCATE or TRUNCATEONLY, or the comma is restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_19_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// NOTRUNCATE | TRUNCATEONLY
  private static boolean dbcc_tail_19_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOTRUNCATE first, then TRUNCATEONLY.
    result_ = consumeToken(builder_, TSQL_NOTRUNCATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRUNCATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_19_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_6")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// DROPCLEANBUFFERS dbcc_with_no_infomsg?
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROPCLEANBUFFERS takes no arguments.
    result_ = consumeToken(builder_, TSQL_DROPCLEANBUFFERS);
    result_ = result_ && dbcc_tail_20_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_20_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_1")) return false;
    // Optional; answer ignored.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// SHRINKFILE '(' simple_expression ((',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHRINKFILE needs its parentheses and a file argument.
    result_ = consumeToken(builder_, TSQL_SHRINKFILE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The file is any simple expression, so both a name and a numeric file id fit.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && dbcc_tail_21_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_21_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ((',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?)?
  private static boolean dbcc_tail_21_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3")) return false;
    // Optional choice; answer ignored.
    dbcc_tail_21_3_0(builder_, level_ + 1);
    return true;
  }

// (',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ', EMPTYFILE' is tried first. For (f, 10, TRUNCATEONLY) that branch consumes ',' then fails
    // at 10 and rolls back; the second branch then reads ', 10' and ', TRUNCATEONLY'.
    result_ = dbcc_tail_21_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_21_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ',' EMPTYFILE
  private static boolean dbcc_tail_21_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and EMPTYFILE must both match.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_EMPTYFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are optional, so this branch matches even nothing; that makes the choice above
    // always succeed once reached.
    result_ = dbcc_tail_21_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_21_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_21_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_0")) return false;
    // Optional size; answer ignored.
    dbcc_tail_21_3_0_1_0_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_21_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and number as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1")) return false;
    // Optional truncate mode; answer ignored.
    dbcc_tail_21_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

// ',' (NOTRUNCATE | TRUNCATEONLY)
  private static boolean dbcc_tail_21_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma followed by one of the two modes, or the comma is restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_21_3_0_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// NOTRUNCATE | TRUNCATEONLY
  private static boolean dbcc_tail_21_3_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOTRUNCATE first, then TRUNCATEONLY.
    result_ = consumeToken(builder_, TSQL_NOTRUNCATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRUNCATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_21_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_5")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// FREEPROCCACHE ('(' simple_expression ')')?
  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FREEPROCCACHE alone is complete; a parenthesised expression may follow.
    result_ = consumeToken(builder_, TSQL_FREEPROCCACHE);
    result_ = result_ && dbcc_tail_22_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ('(' simple_expression ')')?
  private static boolean dbcc_tail_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22_1")) return false;
    // Optional group; answer ignored.
    dbcc_tail_22_1_0(builder_, level_ + 1);
    return true;
  }

// '(' simple_expression ')'
  private static boolean dbcc_tail_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parentheses required around one simple expression.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// UPDATEUSAGE '(' database_name_or_id (',' table_name_or_id dbcc_tail_23_3_0_2)? ')' dbcc_tail_23_5
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UPDATEUSAGE needs its parentheses and a database name or id.
    result_ = consumeToken(builder_, TSQL_UPDATEUSAGE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    // Optional ', table [, index]'; answer ignored.
    result_ = result_ && dbcc_tail_23_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_23_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' table_name_or_id dbcc_tail_23_3_0_2)?
  private static boolean dbcc_tail_23_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3")) return false;
    // Optional group; answer ignored.
    dbcc_tail_23_3_0(builder_, level_ + 1);
    return true;
  }

// ',' table_name_or_id dbcc_tail_23_3_0_2
  private static boolean dbcc_tail_23_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Table given by name or id, then an optional index part.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_23_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional ', index' after the table; e.g. UPDATEUSAGE(db, t, ix) consumes both trailing items.
   */
  private static boolean dbcc_tail_23_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0_2")) return false;
    dbcc_tail_23_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' index_name_or_id
  private static boolean dbcc_tail_23_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The index may be a name or a number.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COUNT_ROWS or NO_INFOMSGS list after ')'.
   */
  private static boolean dbcc_tail_23_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_5")) return false;
    dbcc_with_options9(builder_, level_ + 1);
    return true;
  }

  // HELP '(' expression ')' [ WITH NO_INFOMSGS ]
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // HELP needs its parentheses around one simple expression.
    result_ = consumeToken(builder_, TSQL_HELP);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The topic is any simple expression, such as a string or a name.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_24_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_24_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24_4")) return false;
    // Optional WITH NO_INFOMSGS after ')'.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_25")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FREESESSIONCACHE takes no arguments.
    result_ = consumeToken(builder_, TSQL_FREESESSIONCACHE);
    result_ = result_ && dbcc_tail_25_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_25_1")) return false;
    // Optional; answer ignored.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRACEOFF followed by the shared '(' number list ')' tail.
    result_ = consumeToken(builder_, TSQL_TRACEOFF);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FREESYSTEMCACHE requires the ALL token as its first argument; e.g. FREESYSTEMCACHE(ALL,
    // pool1) adds the optional resource pool.
    result_ = consumeToken(builder_, TSQL_FREESYSTEMCACHE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_ALL);
    // Optional ', pool'; answer ignored.
    result_ = result_ && dbcc_tail_27_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_27_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_27_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_3")) return false;
    // Optional pair; answer ignored.
    dbcc_tail_27_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' resource_pool_name
  private static boolean dbcc_tail_27_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The pool name is a resource pool reference.
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_27_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_5")) return false;
    // MARK_IN_USE_FOR_REMOVAL or NO_INFOMSGS list after ')'.
    dbcc_with_options5(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_28")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRACEON followed by the shared trace tail.
    result_ = consumeToken(builder_, TSQL_TRACEON);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_29")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Catch-all form: any identifier followed by (FREE). As the last alternative it only sees
    // input that none of the named command forms matched.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_FREE);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_29_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional WITH NO_INFOMSGS after ')'.
   */
  private static boolean dbcc_tail_29_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_29_4")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // '(' [ literal_number ( ',' literal_number )* ] ')' [ dbcc_with_no_infomsg ]
  static boolean dbcc_trace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail")) return false;
    // Fails before marking when the next token is not '('.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // The number list inside is optional, so TRACEON() is accepted; TRACEON(1204, 3605) reads 1204
    // and then one ', 3605' repeat.
    result_ = result_ && dbcc_trace_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_trace_tail_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_trace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1")) return false;
    // Optional list; answer ignored.
    dbcc_trace_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // literal_number ( ',' literal_number )*
  private static boolean dbcc_trace_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // First number required, then any number of ', number' repeats.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_trace_tail_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' literal_number )*
  private static boolean dbcc_trace_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0_1")) return false;
    // pos_ marks the end of the last good pass; the loop stops at the first pass that fails or
    // makes no progress.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!dbcc_trace_tail_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "dbcc_trace_tail_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' literal_number
  private static boolean dbcc_trace_tail_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and number as one unit; a trailing comma is restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional WITH NO_INFOMSGS after ')'.
   */
  private static boolean dbcc_trace_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_3")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // WITH NO_INFOMSGS
  static boolean dbcc_with_no_infomsg(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_no_infomsg")) return false;
    // Quick check so optional callers do not mark anything when WITH is absent.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // pin 0 means both tokens must match; WITH TABLOCK makes the section roll back the WITH, and
    // the optional callers then succeed without consuming anything.
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_NO_INFOMSGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options1_1_0 ( ',' dbcc_with_options1_1_0 )* )
  static boolean dbcc_with_options1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options1")) return false;
    // Returns false before marking when WITH is absent.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    // comma_list receives the adapter for the four CHECKALLOC flags; the clause is unpinned, so a
    // failed list gives WITH back.
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options1_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | NO_INFOMSGS  | TABLOCK  | ESTIMATEONLY
  private static boolean dbcc_with_options1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Four flags tried in order; each is its own token type.
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_ESTIMATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options2_1_0 ( ',' dbcc_with_options2_1_0 )* )
  static boolean dbcc_with_options2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options2")) return false;
    // Same pattern as the CHECKALLOC clause, with the CHECKFILEGROUP flag set.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options2_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | NO_INFOMSGS  | TABLOCK  | ESTIMATEONLY  | PHYSICAL_ONLY
  private static boolean dbcc_with_options2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CHECKALLOC flags plus PHYSICAL_ONLY.
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_ESTIMATEONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_PHYSICAL_ONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options3_1_0 ( ',' dbcc_with_options3_1_0 )* )
  static boolean dbcc_with_options3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options3")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options3_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | ALL_CONSTRAINTS  | NO_INFOMSGS
  private static boolean dbcc_with_options3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL_ERRORMSGS, ALL_CONSTRAINTS or NO_INFOMSGS.
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ALL_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options4_1_0 ( ',' dbcc_with_options4_1_0 )* )
  static boolean dbcc_with_options4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options4")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    // The list element is the CHECKTABLE/CHECKDB flag set defined below.
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options4_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapters passing the private flag rules to comma_list; each forwards with the level raised by
   * one. They are read only when the WITH rules run, after class initialisation, so declaring them
   * after their first use is fine.
   */
  final static Parser dbcc_with_options1_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options1_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Adapter for the CHECKFILEGROUP flag set.
   */
  final static Parser dbcc_with_options2_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options2_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Adapter for the CHECKCONSTRAINTS flag set.
   */
  final static Parser dbcc_with_options3_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options3_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Adapter for the CHECKTABLE and CHECKDB flag set.
   */
  final static Parser dbcc_with_options4_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options4_1_0(builder_, level_ + 1);
    }
  };


  /**
   * Flags for CHECKTABLE and CHECKDB: the CHECKFILEGROUP set plus EXTENDED_LOGICAL_CHECKS and
   * DATA_PURITY.
   */
  private static boolean dbcc_with_options4_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXTENDED_LOGICAL_CHECKS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLOCK);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ESTIMATEONLY);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PHYSICAL_ONLY);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DATA_PURITY);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (MARK_IN_USE_FOR_REMOVAL | NO_INFOMSGS)
  static boolean dbcc_with_options5(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options5")) return false;
    // Quick check on WITH before marking.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options5_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for the FREESYSTEMCACHE flag set.
   */
  static final Parser dbcc_with_options5_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options5_1_0(builder_, level_ + 1);
    }
  };
  /**
   * MARK_IN_USE_FOR_REMOVAL first, then NO_INFOMSGS.
   */
  private static boolean dbcc_with_options5_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MARK_IN_USE_FOR_REMOVAL);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (TABLERESULTS | NO_INFOMSGS)
  static boolean dbcc_with_options6(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options6")) return false;
    // Quick check on WITH before marking; used right after OPENTRAN(...).
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options6_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for the TABLERESULTS/NO_INFOMSGS set.
   */
  static final Parser dbcc_with_options6_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options6_1_0(builder_, level_ + 1);
    }
  };
  /**
   * TABLERESULTS first, then NO_INFOMSGS.
   */
  private static boolean dbcc_with_options6_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options6_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLERESULTS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (NO_INFOMSGS | STAT_HEADER | DENSITY_VECTOR | HISTOGRAM | STATS_STREAM)
  static boolean dbcc_with_options7(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options7")) return false;
    // Quick check on WITH before marking; used after SHOW_STATISTICS(...).
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options7_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for the SHOW_STATISTICS flag set.
   */
  static final Parser dbcc_with_options7_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options7_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Five flags, each its own token type.
   */
  private static boolean dbcc_with_options7_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STAT_HEADER);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DENSITY_VECTOR);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_HISTOGRAM);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STATS_STREAM);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (ALL_INDEXES | TABLERESULTS | FAST | ALL_LEVELS | NO_INFOMSGS)
  static boolean dbcc_with_options8(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options8")) return false;
    // Quick check on WITH before marking; the OPENTRAN second list.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options8_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for the OPENTRAN second flag set.
   */
  static final Parser dbcc_with_options8_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options8_1_0(builder_, level_ + 1);
    }
  };
  /**
   * Five flags, each its own token type.
   */
  private static boolean dbcc_with_options8_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_INDEXES);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLERESULTS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FAST);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_LEVELS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (COUNT_ROWS | NO_INFOMSGS)
  static boolean dbcc_with_options9(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options9")) return false;
    // Quick check on WITH before marking; used after UPDATEUSAGE(...).
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options9_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for the UPDATEUSAGE flag set.
   */
  static final Parser dbcc_with_options9_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options9_1_0(builder_, level_ + 1);
    }
  };
  /**
   * COUNT_ROWS first, then NO_INFOMSGS.
   */
  private static boolean dbcc_with_options9_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options9_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COUNT_ROWS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RELATED_CONVERSATION_GROUP = <variable> | RELATED_CONVERSATION = <variable> | LIFETIME = <number> | ENCRYPTION = <on_off>
  public static boolean dialog_option(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<dialog option>");
    // Each matching option becomes a TSQL_DIALOG_OPTION node. The section is closed unpinned, so a
    // failed option rolls back and the surrounding clause decides what to report. The four forms
    // start with distinct tokens.
    result_ = dialog_option_0(builder_, level_+1);
    if(!result_) result_ = dialog_option_1(builder_, level_+1);
    if(!result_) result_ = dialog_option_2(builder_, level_+1);
    if(!result_) result_ = dialog_option_3(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DIALOG_OPTION, result_, false, null);
    return result_;
  }

  // RELATED_CONVERSATION_GROUP = <variable>
  private static boolean dialog_option_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // RELATED_CONVERSATION_GROUP = @var; all three parts are required.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RELATED_CONVERSATION_GROUP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RELATED_CONVERSATION = <variable>
  private static boolean dialog_option_1(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // RELATED_CONVERSATION = @var; its own token type, so it cannot be confused with the group
    // form.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RELATED_CONVERSATION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LIFETIME = <number>
  private static boolean dialog_option_2(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // LIFETIME = number.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LIFETIME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPTION = <on_off>
  private static boolean dialog_option_3(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENCRYPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The accepted values come from TsqlDdlParsing.on_off.
    result_ = result_ && TsqlDdlParsing.on_off(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH <dialog_option> (COMMA <dialog_option>)*
  static boolean dialog_with_options_clause(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Pinned on WITH: once WITH is seen, a missing first option is reported and the clause still
    // returns true, keeping WITH consumed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // report_error_ marks the spot when the first option does not parse.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, dialog_option(builder_, level_+1));
    // The repeat is attempted even after a failed first option, because pinned_ is tested first.
    result_ = pinned_ && dialog_with_options_clause_2(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA <dialog_option>)*
  private static boolean dialog_with_options_clause_2(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause_2")) return false;
    while(true) {
      // pos_ is taken at the start of each pass here rather than updated after it; the effect is
      // the same, comparing the position before and after one ', option'.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if(!dialog_with_options_clause_2_0(builder_, level_+1)) break;
      if(!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dialog_with_options_clause_2", pos_)) break;
    }
    return true;
  }

  // COMMA <dialog_option>
  private static boolean dialog_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Comma and option as one unit; a trailing comma is restored and the loop ends.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dialog_option(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // END CONVERSATION <variable> ( <end_conversation_statement_3_0> )?
  public static boolean end_conversation_statement(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement")) return false;
    // Quick check on END before marking.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_END)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Both END and CONVERSATION must match before the statement commits; END alone, as in BEGIN
    // ... END, fails here and rolls back so other rules can take it.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_END, TSQL_CONVERSATION);
    pinned_ = result_; // pin = 1
    // The conversation handle is a variable reference; a missing one is reported.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The trailing clause always returns true, so result_ depends only on the keywords and the
    // handle.
    result_ = pinned_ && end_conversation_statement_3(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_END_CONVERSATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( <end_conversation_statement_3_0> )?
  private static boolean end_conversation_statement_3(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement_3")) return false;
    // Optional choice; answer ignored.
    end_conversation_statement_3_0(builder_, level_+1);
    return true;
  }

  // <end_conversation_statement_3_0_0> | <end_conversation_statement_3_0_1>
  private static boolean end_conversation_statement_3_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // WITH ERROR = n DESCRIPTION = 's' is tried first; on WITH CLEANUP it fails and rolls back the
    // WITH, and the second branch reads WITH CLEANUP. The second branch is itself optional, so
    // this choice always succeeds.
    result_ = end_conversation_statement_3_0_0(builder_, level_+1);
    if(!result_) result_ = end_conversation_statement_3_0_1(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // TSQL_WITH TSQL_ERROR TSQL_OP_EQ number TSQL_DESCRIPTION TSQL_OP_EQ string
  private static boolean end_conversation_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "end_conversation_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // pin 0: WITH and ERROR must both match, otherwise the section gives WITH back for the CLEANUP
    // branch.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_WITH, TSQL_ERROR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DESCRIPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_CLEANUP)?
  private static boolean end_conversation_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "end_conversation_statement_3_0_1")) return false;
    // parseTokens carries its own marker, so a WITH not followed by CLEANUP is rolled back here
    // even though this method has no section.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_CLEANUP);
    return true;
  }

  /* ********************************************************** */
  // TSQL_READ_WRITE_FILEGROUPS | TSQL_FILEGROUP TSQL_OP_EQ filegroup_reference
  static boolean file_group_or_all_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_group_or_all_clause")) return false;
    // Rejects before marking unless the token is FILEGROUP or READ_WRITE_FILEGROUPS.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "",
                                             TSQL_FILEGROUP, TSQL_READ_WRITE_FILEGROUPS)) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // READ_WRITE_FILEGROUPS is a single token; FILEGROUP = name is the other form.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_READ_WRITE_FILEGROUPS);
    if (!result_) result_ = file_group_or_all_clause_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILEGROUP TSQL_OP_EQ filegroup_reference
  private static boolean file_group_or_all_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_group_or_all_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // FILEGROUP = name; the name becomes a filegroup reference.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILEGROUP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FILE TSQL_OP_EQ logical_file_reference | file_group_or_all_clause
  static boolean file_or_filegroup(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // FILE = logical name first, otherwise the filegroup forms; so FILE = x, FILEGROUP = y and
    // READ_WRITE_FILEGROUPS are all accepted.
    result_ = file_or_filegroup_0(builder_, level_ + 1);
    if (!result_) result_ = file_group_or_all_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILE TSQL_OP_EQ logical_file_reference
  private static boolean file_or_filegroup_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // FILE = name; the name becomes a logical file reference.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_PAGE TSQL_OP_EQ string | file_or_filegroup
  static boolean file_or_filegroup_or_page(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_or_page")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Adds PAGE = 'string' ahead of the file and filegroup forms; RESTORE LOG is its caller.
    result_ = file_or_filegroup_or_page_0(builder_, level_ + 1);
    if (!result_) result_ = file_or_filegroup(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_PAGE TSQL_OP_EQ string
  private static boolean file_or_filegroup_or_page_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_or_page_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // PAGE = string; the page list is taken as one string literal.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PAGE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // filegroup_reference | number
  static boolean filegroup_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "filegroup_name_or_id")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Filegroup reference first, numeric id second.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                     TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_GET TSQL_CONVERSATION TSQL_GROUP simple_expression TSQL_FROM queue_reference
  public static boolean get_conversation_group_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "get_conversation_group_statement")) return false;
    // Quick check on GET before marking.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three tokens with pin 2: GET CONVERSATION commits, so a missing GROUP is reported rather
    // than undone.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_GET, TSQL_CONVERSATION, TSQL_GROUP);
    pinned_ = result_;
    // The group target is read as a simple expression.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_,
                                                                                                   level_ + 1, 0));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FROM)) && result_;
    // The queue reference is the last required element; a missing FROM before it is reported
    // separately.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GET_CONVERSATION_GROUP_STATEMENT, result_,
                                          pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_GET_TRANSMISSION_STATUS TSQL_LEFT_PAREN variable_reference TSQL_RIGHT_PAREN
  public static boolean get_transmission_status_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "get_transmission_status_statement")) return false;
    // Quick check on the single leading token.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GET_TRANSMISSION_STATUS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on that token; the parenthesised handle is then required, with each missing part
    // reported.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GET_TRANSMISSION_STATUS);
    pinned_ = result_;
    // Every later element is attempted even after an earlier failure, because pinned_ is tested
    // first.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) && result_;
    // Closing parenthesis; its result feeds the final result_.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GET_TRANSMISSION_STATUS_STATEMENT, result_,
                                          pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '@' variable_reference | identifier
  static boolean ident_token_or_variable(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // An '@' followed by a variable reference, or else a plain identifier; used for backup devices
    // and MEDIANAME values.
    result_ = ident_token_or_variable_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@' variable_reference
  private static boolean ident_token_or_variable_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The '@' check comes first; if it fails nothing further is tried in this branch and the
    // section restores the builder.
    result_ = ident_token_or_variable_0_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@'
  private static boolean ident_token_or_variable_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // Matches a token by its text '@' rather than by token type.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "@");
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // index_reference | number
  static boolean index_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "index_name_or_id")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Index reference first, numeric id second.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                     SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_KILL (TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  //      | TSQL_STATS TSQL_JOB number | simple_expression (TSQL_WITH TSQL_STATUSONLY)?)
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement")) return false;
    // Quick check on KILL before marking.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_KILL)) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // KILL is not pinned: if nothing valid follows, the whole statement rolls back including KILL,
    // and other_statement goes on to later rules.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_KILL);
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_KILL_STATEMENT, result_);
    return result_;
  }

  // TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  //      | TSQL_STATS TSQL_JOB number | simple_expression (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Keyword-led forms come before the generic expression, so QUERY NOTIFICATION SUBSCRIPTION and
    // STATS JOB are given their own shapes before the expression branch is tried.
    result_ = kill_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = kill_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = kill_statement_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // pin 0: all three keywords must match, or the section restores the builder for the next
    // branch.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_QUERY, TSQL_NOTIFICATION, TSQL_SUBSCRIPTION);
    result_ = result_ && kill_statement_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALL | simple_expression
  private static boolean kill_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before the expression, so KILL QUERY NOTIFICATION SUBSCRIPTION ALL takes the
    // keyword.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1,
                                                                         0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_STATS TSQL_JOB number
  private static boolean kill_statement_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // STATS JOB number; both keywords and the number are required.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_STATS, TSQL_JOB);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_expression (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Session id or other value as an expression, optionally followed by WITH STATUSONLY.
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && kill_statement_1_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_2_1")) return false;
    // parseTokens backtracks on its own, so a WITH not followed by STATUSONLY is left unconsumed.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_STATUSONLY);
    return true;
  }

  /* ********************************************************** */
  // TSQL_MIRROR TSQL_TO backup_device_list
  public static boolean mirror_to_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "mirror_to_clause")) return false;
    // Quick check on MIRROR; this is also what ends the mirror loops in the BACKUP rules.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MIRROR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // pin 1 commits after MIRROR, so a missing TO is reported and the clause still claims its
    // tokens.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_MIRROR, TSQL_TO);
    pinned_ = result_;
    // A TSQL_MIRROR_TO_CLAUSE node is kept even when the device list is missing, because the
    // clause is pinned.
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_MIRROR_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_MOVE TSQL_CONVERSATION variable_reference TSQL_TO variable_reference
  public static boolean move_conversation_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "move_conversation_statement")) return false;
    // Quick check on MOVE before marking.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 2 after MOVE CONVERSATION.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_MOVE, TSQL_CONVERSATION);
    pinned_ = result_;
    // The handle, TO and the target are each attempted even after earlier failures, so all missing
    // parts are reported.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TO)) && result_;
    // The destination group is also a variable reference.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_MOVE_CONVERSATION_STATEMENT, result_, pinned_,
                                          null);
    return result_ || pinned_;
  }

  /**
   * Entry point for the statements in this class; the frame modifier and name are passed through
   * to the builder unchanged.
   */
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 1, "<other statement>");
    // Rules are tried in turn; the first that returns true, including a pinned but incomplete one,
    // ends the search. When none matches r stays false and, since the section is not pinned, the
    // builder returns to where it started.
    r = checkpoint_statement(b, l + 1);
    if (!r) r = dbcc_statement(b, l + 1);
    if (!r) r = kill_statement(b, l + 1);
    if (!r) r = reconfigure_statement(b, l + 1);
    if (!r) r = shutdown_statement(b, l + 1);
    if (!r) r = print_statement(b, l + 1);
    if (!r) r = backup_database_statement(b, l + 1);
    // Rules sharing a first keyword rely on rejecting at their second one: for BACKUP the DATABASE
    // form comes first, then LOG, CERTIFICATE and the key forms.
    if (!r) r = backup_log_statement(b, l + 1);
    if (!r) r = backup_certificate_statement(b, l + 1);
    if (!r) r = backup_masterkey_statement(b, l + 1);
    if (!r) r = backup_service_master_key_statement(b, l + 1);
    if (!r) r = restore_statement_master_key_statement(b, l + 1);
    if (!r) r = restore_service_master_key_statement(b, l + 1);
    // RESTORE forms likewise differ from the second token on, so each of them rejects the others'
    // input and gives RESTORE back.
    if (!r) r = restore_database_statement(b, l + 1);
    if (!r) r = restore_log_statement(b, l + 1);
    if (!r) r = restore_filelistonly_statement(b, l + 1);
    if (!r) r = restore_headeronly_statement(b, l + 1);
    if (!r) r = restore_labelonly_statement(b, l + 1);
    if (!r) r = restore_rewindonly_statement(b, l + 1);
    if (!r) r = restore_verifyonly_statement(b, l + 1);
    if (!r) r = use_catalog_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    // start_transaction_statement precedes the conversation rules that also begin with BEGIN; it
    // rejects BEGIN DIALOG and BEGIN CONVERSATION at its TRAN check and leaves BEGIN unconsumed.
    if (!r) r = start_transaction_statement(b, l + 1);
    if (!r) r = commit_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = save_transaction_statement(b, l + 1);
    if (!r) r = begin_conversation_timer_statement(b, l + 1);
    if (!r) r = begin_dialog_conversation_statement(b, l + 1);
    if (!r) r = end_conversation_statement(b, l + 1);
    if (!r) r = get_transmission_status_statement(b, l + 1);
    if (!r) r = get_conversation_group_statement(b, l + 1);
    if (!r) r = move_conversation_statement(b, l + 1);
    if (!r) r = receive_statement(b, l + 1);
    if (!r) r = send_statement(b, l + 1);
    // A successful match is wrapped in a TSQL_OTHER_STATEMENT node around the specific statement
    // node.
    exit_section_(b, l, m, TsqlTypes.TSQL_OTHER_STATEMENT, r, false, null);
    return r;
  }

  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    // Quick check on PRINT before marking.
    if (!nextTokenIs(b, TSQL_PRINT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PRINT);
    // One simple expression; unpinned, so PRINT with no valid expression after it fails entirely
    // and the builder is left unchanged.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, TSQL_PRINT_STATEMENT, r);
    return r;
  }

  /*
  receive_statement ::= 'RECEIVE' receive_statement_1 select_target_list 'FROM' queue_reference
                           receive_statement_5 receive_statement_6
  */
  public static boolean receive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement")) return false;
    // Quick check on RECEIVE before marking.
    if (!nextTokenIs(b, TSQL_RECEIVE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, TSQL_RECEIVE);
    // The optional TOP wrapper always returns true, so in practice the pin below takes effect
    // right after RECEIVE.
    r = r && receive_statement_1(b, l + 1);
    // p is set only after RECEIVE and the TOP part, so the statement commits there.
    p = r;
    // Column list parsing is delegated to TsqlDmlParsing.select_target_list; a missing list is
    // reported.
    r = r && report_error_(b, TsqlDmlParsing.select_target_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, TSQL_FROM)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE)) && r;
    // INTO @var is optional; its wrapper is always true.
    r = p && report_error_(b, receive_statement_5(b, l + 1)) && r;
    r = p && receive_statement_6(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_RECEIVE_STATEMENT, r, p, null);
    return r || p;
  }

  // (TOP expression)?
  private static boolean receive_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_1")) return false;
    // Optional TOP clause; answer ignored.
    receive_statement_1_0(b, l + 1);
    return true;
  }

  // TOP value
  private static boolean receive_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // TOP must be followed by an expression; TOP alone rolls back.
    r = consumeToken(b, TSQL_TOP);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // (INTO variable)?
  private static boolean receive_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_5")) return false;
    // Optional INTO clause; answer ignored.
    receive_statement_5_0(b, l + 1);
    return true;
  }

  // INTO variable
  private static boolean receive_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // INTO followed by a variable reference, or the section restores INTO.
    r = consumeToken(b, TSQL_INTO);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // where_clause?
  private static boolean receive_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_6")) return false;
    // where_clause from TsqlDmlParsing; optional.
    TsqlDmlParsing.where_clause(b, l + 1);
    return true;
  }

  /*
  reconfigure_statement ::= RECONFIGURE (WITH OVERRIDE)?
  */
  public static boolean reconfigure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement")) return false;
    // Quick check on RECONFIGURE before marking.
    if (!nextTokenIs(b, TSQL_RECONFIGURE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_RECONFIGURE);
    r = r && reconfigure_statement_1(b, l + 1);
    exit_section_(b, m, TSQL_RECONFIGURE_STATEMENT, r);
    return r;
  }

  // (WITH OVERRIDE)?
  private static boolean reconfigure_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement_1")) return false;
    // parseTokens restores the builder when WITH is not followed by OVERRIDE, keeping the optional
    // part all-or-nothing without a section of its own.
    parseTokens(b, 0, TSQL_WITH, TSQL_OVERRIDE);
    return true;
  }

  /*
  restore_backupset_option ::= FILE '=' number
                             | PASSWORD '=' string
  */
  static boolean restore_backupset_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option")) return false;
    // Rejects before marking unless the token is FILE or PASSWORD.
    if (!nextTokenIs(b, "", TSQL_FILE, TSQL_PASSWORD)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FILE = number selects the backup set; PASSWORD = 'text' is the other form.
    r = restore_backupset_option_0(b, l + 1);
    if (!r) r = restore_backupset_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FILE '=' number
  private static boolean restore_backupset_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FILE = number; a FILE followed by anything else rolls back.
    r = consumeToken(b, TSQL_FILE);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PASSWORD '=' string
  private static boolean restore_backupset_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // PASSWORD = string.
    r = consumeToken(b, TSQL_PASSWORD);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  restore_database_statement ::= RESTORE DATABASE catalog_reference
                                   restore_database_statement_3 restore_database_statement_4
                                   restore_database_statement_5
  */
  public static boolean restore_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(b, TSQL_RESTORE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // Pinned after RESTORE DATABASE; RESTORE LOG, the key forms and the ...ONLY forms fail at the
    // second token here and give RESTORE back.
    r = consumeTokens(b, 2, TSQL_RESTORE, TSQL_DATABASE);
    p = r;
    // The database name is required; a missing one is reported.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // Source clause, device list and WITH options are all optional; their wrappers always return
    // true, so report_error_ never fires for them.
    r = p && report_error_(b, restore_database_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, restore_database_statement_4(b, l + 1)) && r;
    r = p && restore_database_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_RESTORE_DATABASE_STATEMENT, r, p, null);
    return r || p;
  }

  // (FROM DATABASE_SNAPSHOT '=' catalog_reference | file_or_filegroup (',' file_or_filegroup)*)?
  private static boolean restore_database_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3")) return false;
    // Optional choice; answer ignored.
    restore_database_statement_3_0(b, l + 1);
    return true;
  }

  //   (FROM DATABASE_SNAPSHOT '=' catalog_reference
  //                | file_or_filegroup (',' file_or_filegroup)*)
  private static boolean restore_database_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FROM DATABASE_SNAPSHOT = name is tried before the file list. With RESTORE DATABASE d FROM
    // DISK = 'x', this branch consumes FROM, fails at DATABASE_SNAPSHOT and rolls back, so FROM is
    // left for the device clause.
    r = restore_database_statement_3_0_0(b, l + 1);
    if (!r) r = restore_database_statement_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FROM DATABASE_SNAPSHOT '=' catalog_reference
  private static boolean restore_database_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // pin 0: both FROM and DATABASE_SNAPSHOT must match.
    r = consumeTokens(b, 0, TSQL_FROM, TSQL_DATABASE_SNAPSHOT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // file_or_filegroup (',' file_or_filegroup)*
  private static boolean restore_database_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // At least one file or filegroup item, then any number of ', item' repeats.
    r = file_or_filegroup(b, l + 1);
    r = r && restore_database_statement_3_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' file_or_filegroup)*
  private static boolean restore_database_statement_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1_1")) return false;
    // c marks the end of the last good pass; the loop stops at the first pass that fails or makes
    // no progress.
    int c = current_position_(b);
    while (true) {
      if (!restore_database_statement_3_0_1_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "restore_database_statement_3_0_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' file_or_filegroup
  private static boolean restore_database_statement_3_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Comma and item as one unit.
    r = consumeToken(b, TSQL_COMMA);
    r = r && file_or_filegroup(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FROM backup_device_list)?
  private static boolean restore_database_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_4")) return false;
    // Optional FROM clause; answer ignored.
    restore_database_statement_4_0(b, l + 1);
    return true;
  }

  // FROM backup_device_list
  private static boolean restore_database_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FROM followed by at least one device, or FROM is restored.
    r = consumeToken(b, TSQL_FROM);
    r = r && backup_device_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // restore_database_with_options_clause?
  private static boolean restore_database_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_5")) return false;
    // Optional WITH options; the clause rejects without WITH before marking.
    restore_database_with_options_clause(b, l + 1);
    return true;
  }

  /*
  restore_database_with_option ::= restore_recover_standby_option
                                            | restore_general_option
                                            | KEEP_REPLICATION
                                            | KEEP_CDC
                                            | ENABLE_BROKER
                                            | ERROR_BROKER_CONVERSATIONS
                                            | NEW_BROKER
                                            | PARTIAL
                                            | RECOVERY
                                            | NORECOVERY
                                            | restore_point_in_time_option
  */
  static boolean restore_database_with_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_with_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Recover/standby options are tried before the general ones, and the general set before the
    // database-only keywords; point-in-time options come last. Each branch rolls back on failure,
    // so the next starts at the same token.
    r = restore_recover_standby_option(b, l + 1);
    if (!r) r = restore_general_option(b, l + 1);
    if (!r) r = consumeToken(b, TSQL_KEEP_REPLICATION);
    if (!r) r = consumeToken(b, TSQL_KEEP_CDC);
    if (!r) r = consumeToken(b, TSQL_ENABLE_BROKER);
    if (!r) r = consumeToken(b, TSQL_ERROR_BROKER_CONVERSATIONS);
    if (!r) r = consumeToken(b, TSQL_NEW_BROKER);
    if (!r) r = consumeToken(b, TSQL_PARTIAL);
    if (!r) r = consumeToken(b, TSQL_RECOVERY);
    if (!r) r = consumeToken(b, TSQL_NORECOVERY);
    if (!r) r = restore_point_in_time_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Adapter that lets comma_list call restore_database_with_option, raising the level by one.
   */
  static final GeneratedParserUtilBase.Parser restore_database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_database_with_option(builder_, level_+1);
    }
  };
  /**
   * Adapter for the HEADERONLY option rule.
   */
  static final GeneratedParserUtilBase.Parser restore_headeronly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_headeronly_option(builder_, level_+1);
    }
  };
  /**
   * Adapter for the LABELONLY option rule.
   */
  static final GeneratedParserUtilBase.Parser restore_labelonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_labelonly_option(builder_, level_+1);
    }
  };

  static boolean restore_database_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_database_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on WITH; a WITH followed by a bad option list keeps its clause and is reported
    // instead of rolled back.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // comma_list drives the options through the adapter above.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_database_with_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean restore_datatransfer_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option")) return false;
    // Rejects before marking unless the token is BUFFERCOUNT or MAXTRANSFERSIZE.
    if (!nextTokenIs(builder_, "", TSQL_BUFFERCOUNT, TSQL_MAXTRANSFERSIZE)) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = restore_datatransfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_datatransfer_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BUFFERCOUNT = number
  private static boolean restore_datatransfer_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // BUFFERCOUNT = number.
    result_ = consumeToken(builder_, TSQL_BUFFERCOUNT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXTRANSFERSIZE = number
  private static boolean restore_datatransfer_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // MAXTRANSFERSIZE = number.
    result_ = consumeToken(builder_, TSQL_MAXTRANSFERSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean restore_error_management_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Checksum pair first, error-handling pair second; there is no quick token check, so each
    // branch is attempted.
    result_ = restore_error_management_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECKSUM | NO_CHECKSUM
  private static boolean restore_error_management_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CHECKSUM first, then NO_CHECKSUM.
    result_ = consumeToken(builder_, TSQL_CHECKSUM);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_CHECKSUM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOP_ON_ERROR | CONTINUE_AFTER_ERROR
  private static boolean restore_error_management_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // STOP_ON_ERROR first, then CONTINUE_AFTER_ERROR.
    result_ = consumeToken(builder_, TSQL_STOP_ON_ERROR);
    if (!result_) result_ = consumeToken(builder_, TSQL_CONTINUE_AFTER_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean restore_filelistonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Backup set, media set, error handling, tape; the same families as the HEADERONLY options,
    // but no node is produced here.
    result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_filelistonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Three tokens with pin 2: RESTORE FILELISTONLY commits, after which a missing FROM is
    // reported rather than undone.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_FILELISTONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    // Exactly one backup_device follows, not a list.
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    result_ = pinned_ && restore_filelistonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_FILELISTONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH restore_filelistonly_option (COMMA restore_filelistonly_option)*)?
  private static boolean restore_filelistonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_statement_4")) return false;
    // Optional WITH clause; answer ignored.
    restore_filelistonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_filelistonly_option (COMMA restore_filelistonly_option)*
  static boolean restore_filelistonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on WITH; built with an explicit first option and a comma loop rather than comma_list.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // A missing first option is reported at this spot.
    result_ = result_ && report_error_(builder_, restore_filelistonly_option(builder_, level_ + 1));
    // The repeats are attempted even after a failed first option, because pinned_ is tested first.
    result_ = pinned_ && restore_filelistonly_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA restore_filelistonly_option)*
  private static boolean restore_filelistonly_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause_2")) return false;
    // pos_ marks the end of the last good pass; the loop stops at the first pass that fails or
    // makes no progress.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!restore_filelistonly_with_options_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "restore_filelistonly_with_options_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA restore_filelistonly_option
  private static boolean restore_filelistonly_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause_2_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Comma and option as one unit; a trailing comma is restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && restore_filelistonly_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_general_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_general_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore general option>");
    // Each match becomes a TSQL_RESTORE_GENERAL_OPTION node. MOVE lists come first, then single
    // keywords, then the grouped option families; each alternative begins with different tokens.
    result_ = restore_operation_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESTART);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESTRICTED_USER);
    if (!result_) result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_general_option_6(builder_, level_ + 1);
    if (!result_) result_ = restore_datatransfer_option(builder_, level_ + 1);
    // The CHECKSUM and STOP_ON_ERROR pairs reach the option list through this family.
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_monitoring_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_GENERAL_OPTION, result_, false, null);
    return result_;
  }

  // BLOCKSIZE = number
  private static boolean restore_general_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_general_option_6")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // BLOCKSIZE = number.
    result_ = consumeToken(builder_, TSQL_BLOCKSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_headeronly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore headeronly option>");
    // Each match becomes a TSQL_RESTORE_HEADERONLY_OPTION node; backup set, media set, error
    // handling and tape families in that order.
    result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_HEADERONLY_OPTION, result_, false, null);
    return result_;
  }

  public static boolean restore_headeronly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Three tokens with pin 2: RESTORE HEADERONLY commits, then FROM is checked with error
    // reporting.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_HEADERONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    // Exactly one device follows; a missing one is reported.
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    result_ = pinned_ && restore_headeronly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_HEADERONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH restore_headeronly_option (COMMA restore_headeronly_option)*)?
  private static boolean restore_headeronly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_statement_4")) return false;
    // Optional WITH clause; answer ignored.
    restore_headeronly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_headeronly_option (COMMA restore_headeronly_option)*
  static boolean restore_headeronly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on WITH; the options go through comma_list.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_headeronly_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean restore_labelonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore labelonly option>");
    // Each match becomes a TSQL_RESTORE_LABELONLY_OPTION node; unlike HEADERONLY, no backup set
    // option is offered.
    result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LABELONLY_OPTION, result_, false, null);
    return result_;
  }

  public static boolean restore_labelonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Three tokens with pin 2: RESTORE LABELONLY commits, then FROM is checked with error
    // reporting.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_LABELONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    result_ = pinned_ && restore_labelonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LABELONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH restore_labelonly_option (COMMA restore_labelonly_option)*)?
  private static boolean restore_labelonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_statement_4")) return false;
    // Optional WITH clause; answer ignored.
    restore_labelonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_labelonly_option (COMMA restore_labelonly_option)*
  static boolean restore_labelonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on WITH; the options go through comma_list.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_labelonly_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'RESTORE' 'LOG' catalog_reference [file_or_filegroup_or_page (',' file_or_filegroup_or_page)*] ['FROM' backup_device_list] [restore_log_with_options_clause]
  public static boolean restore_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after RESTORE LOG; the page/file list, FROM devices and WITH options are all
    // optional.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_LOG);
    pinned_ = result_;
    // The database name is required; a missing one is reported.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // Unlike RESTORE DATABASE there is no DATABASE_SNAPSHOT source, and items may also be PAGE =
    // 'string'.
    result_ = pinned_ && report_error_(builder_, restore_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, restore_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && restore_log_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [file_or_filegroup_or_page (',' file_or_filegroup_or_page)*]
  private static boolean restore_log_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3")) return false;
    // Optional list; answer ignored.
    restore_log_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // file_or_filegroup_or_page (',' file_or_filegroup_or_page)*
  private static boolean restore_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one item, then ', item' repeats.
    result_ = file_or_filegroup_or_page(builder_, level_ + 1);
    result_ = result_ && restore_log_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' file_or_filegroup_or_page)*
  private static boolean restore_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0_1")) return false;
    while (true) {
      // pos_ is taken at the top of each pass; the guard compares it with the position after one
      // ', item'.
      int pos_ = current_position_(builder_);
      if (!restore_log_statement_3_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "restore_log_statement_3_0_1", pos_)) break;
    }
    return true;
  }

  // ',' file_or_filegroup_or_page
  private static boolean restore_log_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and item as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && file_or_filegroup_or_page(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['FROM' backup_device_list]
  private static boolean restore_log_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_4")) return false;
    // Optional FROM clause; answer ignored.
    restore_log_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // 'FROM' backup_device_list
  private static boolean restore_log_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM followed by at least one device, or FROM is restored.
    result_ = consumeToken(builder_, TSQL_FROM);
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [restore_log_with_options_clause]
  private static boolean restore_log_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_5")) return false;
    // Optional WITH options; the clause rejects without WITH before marking.
    restore_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapter that lets comma_list call restore_log_with_option.
   */
  final static Parser restore_log_with_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_log_with_option(builder_, level_ + 1);
    }
  };
  // restore_recover_standby_option | restore_general_option | KEEP_REPLICATION | restore_point_in_time_option
  static boolean restore_log_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_with_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A subset of the database options: recover/standby, general, KEEP_REPLICATION and
    // point-in-time; the broker, KEEP_CDC and PARTIAL keywords are not offered for logs.
    result_ = restore_recover_standby_option(builder_, level_ + 1);
    if (!result_) result_ = restore_general_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEP_REPLICATION);
    if (!result_) result_ = restore_point_in_time_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'WITH' comma_list<restore_log_with_option>
  static boolean restore_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on WITH; the option list goes through comma_list with the log adapter.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_log_with_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MEDIANAME '=' ident_token_or_variable | MEDIAPASSWORD '=' string_literal
  static boolean restore_mediaset_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option")) return false;
    // Rejects before marking unless the token is MEDIANAME or MEDIAPASSWORD.
    if (!nextTokenIs(builder_, "", TSQL_MEDIANAME, TSQL_MEDIAPASSWORD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MEDIANAME first, then MEDIAPASSWORD.
    result_ = restore_mediaset_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIANAME '=' ident_token_or_variable
  private static boolean restore_mediaset_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MEDIANAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // MEDIANAME accepts an '@' variable or an identifier through ident_token_or_variable.
    result_ = result_ && ident_token_or_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIAPASSWORD '=' string_literal
  private static boolean restore_mediaset_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MEDIAPASSWORD = string.
    result_ = consumeToken(builder_, TSQL_MEDIAPASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STATS' ['=' number]
  static boolean restore_monitoring_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option")) return false;
    // Quick check on STATS before marking.
    if (!nextTokenIs(builder_, TSQL_STATS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STATS alone or STATS = number; e.g. STATS = 10 consumes all three tokens, while STATS
    // followed by a comma leaves the comma for the list.
    result_ = consumeToken(builder_, TSQL_STATS);
    result_ = result_ && restore_monitoring_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['=' number]
  private static boolean restore_monitoring_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option_1")) return false;
    // Optional '= number'; answer ignored.
    restore_monitoring_option_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' number
  private static boolean restore_monitoring_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '=' and number as one unit.
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MOVE string_literal TO string_literal (',' MOVE string_literal TO string_literal)*
  static boolean restore_operation_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option")) return false;
    // Quick check on MOVE before marking.
    if (!nextTokenIs(builder_, TSQL_MOVE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // One MOVE 'from' TO 'to' pair is required; all four parts must match.
    result_ = consumeToken(builder_, TSQL_MOVE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The repeats each need a leading comma, so inside a WITH list ', MOVE ...' is absorbed here
    // into the same option rather than starting a new list element.
    result_ = result_ && restore_operation_option_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' MOVE string_literal TO string_literal)*
  private static boolean restore_operation_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option_4")) return false;
    // pos_ is taken at the top of each pass; the loop stops at the first pass that fails or makes
    // no progress.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!restore_operation_option_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "restore_operation_option_4", pos_)) break;
    }
    return true;
  }

  // ',' MOVE string_literal TO string_literal
  private static boolean restore_operation_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma, MOVE, string, TO and string all required, or the comma is restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_MOVE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPATMARK '=' string_literal after_datetime_option | STOPAT '=' string_literal | STOPBEFOREMARK '=' string_literal after_datetime_option
  static boolean restore_point_in_time_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Three forms tried in order: STOPATMARK, STOPAT, STOPBEFOREMARK; they are distinct token
    // types.
    result_ = restore_point_in_time_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_point_in_time_option_1(builder_, level_ + 1);
    if (!result_) result_ = restore_point_in_time_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPATMARK '=' string_literal after_datetime_option
  private static boolean restore_point_in_time_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STOPATMARK = 'm1' AFTER 'dt' consumes all five tokens; without AFTER the option ends after
    // 'm1', since after_datetime_option always succeeds.
    result_ = consumeToken(builder_, TSQL_STOPATMARK);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && after_datetime_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPAT '=' string_literal
  private static boolean restore_point_in_time_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STOPAT = string, with no AFTER part.
    result_ = consumeToken(builder_, TSQL_STOPAT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPBEFOREMARK '=' string_literal after_datetime_option
  private static boolean restore_point_in_time_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same shape as STOPATMARK, with the optional AFTER suffix.
    result_ = consumeToken(builder_, TSQL_STOPBEFOREMARK);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && after_datetime_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVERY | NORECOVERY | STANDBY '=' logical_file_reference
  static boolean restore_recover_standby_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_recover_standby_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // RECOVERY, NORECOVERY, or STANDBY = name, in that order.
    result_ = consumeToken(builder_, TSQL_RECOVERY);
    if (!result_) result_ = consumeToken(builder_, TSQL_NORECOVERY);
    if (!result_) result_ = restore_recover_standby_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY '=' logical_file_reference
  private static boolean restore_recover_standby_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_recover_standby_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The standby target is read as a logical file reference, unlike the string used by the BACKUP
    // LOG standby option.
    result_ = consumeToken(builder_, TSQL_STANDBY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'RESTORE' 'REWINDONLY' backup_device_list ['WITH' restore_rewindonly_statement_3_0_1]
  public static boolean restore_rewindonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after RESTORE REWINDONLY.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_REWINDONLY);
    pinned_ = result_;
    // Takes a device list, not a single device; a missing list is reported.
    result_ = result_ && report_error_(builder_, backup_device_list(builder_, level_ + 1));
    result_ = pinned_ && restore_rewindonly_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_REWINDONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['WITH' restore_rewindonly_statement_3_0_1]
  private static boolean restore_rewindonly_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3")) return false;
    // Optional WITH part; answer ignored.
    restore_rewindonly_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' restore_rewindonly_statement_3_0_1
  private static boolean restore_rewindonly_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only one option may follow WITH here, UNLOAD or NOUNLOAD; WITH without one is rolled back.
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && restore_rewindonly_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter that lets comma_list call restore_verifyonly_option.
   */
  static final GeneratedParserUtilBase.Parser restore_verifyonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_verifyonly_option(builder_, level_ + 1);
    }
  };

  // UNLOAD | NOUNLOAD
  private static boolean restore_rewindonly_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3_0_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // UNLOAD first, then NOUNLOAD.
    result_ = consumeToken(builder_, TSQL_UNLOAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOUNLOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //restore_service_master_key_statement
  //  ::= RESTORE SERVICE MASTER KEY
  //      from_file_clause
  //      decryption_by_password_clause
  //      FORCE?
  //
  public static boolean restore_service_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_service_master_key_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Four tokens with pin 2: RESTORE SERVICE commits, then MASTER and KEY are checked with error
    // reporting.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_SERVICE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    // The from-file and decryption clauses come from TsqlDdlParsing and are each attempted even if
    // the earlier one failed.
    result_ = result_ && report_error_(builder_, TsqlDdlParsing.from_file_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.decryption_by_password_clause(builder_, level_ + 1)) && result_;
    // FORCE is optional and its wrapper always returns true.
    result_ = pinned_ && restore_service_master_key_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean restore_service_master_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_service_master_key_statement_6")) return false;
    // FORCE consumed when present; answer ignored.
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  //restore_statement_master_key_statement
  //  ::= RESTORE MASTER KEY
  //      from_file_clause
  //      decryption_by_password_clause
  //      encryption_by_password_clause
  //      FORCE?
  //
  public static boolean restore_statement_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_statement_master_key_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Three tokens with pin 2: RESTORE MASTER commits, then KEY is checked with error reporting.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, TsqlDdlParsing.from_file_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.decryption_by_password_clause(builder_, level_ + 1)) && result_;
    // Unlike the service key form, this statement also needs an encryption-by-password clause
    // after decryption.
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && restore_statement_master_key_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean restore_statement_master_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_statement_master_key_statement_6")) return false;
    // FORCE consumed when present; answer ignored.
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  // (REWIND | NOREWIND) | (UNLOAD | NOUNLOAD)
  static boolean restore_tape_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // REWIND/NOREWIND before UNLOAD/NOUNLOAD; the four are distinct tokens, so at most one branch
    // matches.
    result_ = restore_tape_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * REWIND first, then NOREWIND.
   */
  private static boolean restore_tape_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REWIND);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOREWIND);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UNLOAD first, then NOUNLOAD.
   */
  private static boolean restore_tape_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNLOAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOUNLOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //restore_verifyonly_option
  //    ::= LOADHISTORY | restore_operation_option | restore_backupset_option |
  //        restore_mediaset_option | restore_error_management_option | restore_monitoring_option |
  //        restore_tape_option
  public static boolean restore_verifyonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_option")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<restore verifyonly option>");
    // Each match becomes a TSQL_RESTORE_VERIFYONLY_OPTION node. LOADHISTORY is checked first; the
    // rest reuse the shared option families, including MOVE lists.
    result_ = consumeToken(builder_, TSQL_LOADHISTORY);
    if (!result_) result_ = restore_operation_option(builder_, level_ + 1);
    if (!result_) result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_monitoring_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_VERIFYONLY_OPTION, result_, false, null);
    return result_;
  }

  //restore_verifyonly_statement
  //  ::= RESTORE VERIFYONLY FROM backup_device_list restore_verifyonly_with_options_clause?
  public static boolean restore_verifyonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_statement")) return false;
    // Quick check on RESTORE before marking.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Three tokens with pin 2: RESTORE VERIFYONLY commits, then FROM is checked with error
    // reporting.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_VERIFYONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    // Takes a device list; a missing list is reported.
    result_ = result_ && report_error_(builder_, backup_device_list(builder_, level_ + 1));
    result_ = pinned_ && restore_verifyonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_VERIFYONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // restore_verifyonly_with_options_clause?
  private static boolean restore_verifyonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_statement_4")) return false;
    // Optional WITH clause; answer ignored.
    restore_verifyonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  //restore_verifyonly_with_options_clause
  //  ::= WITH comma_list[restore_verifyonly_option]
  static boolean restore_verifyonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_with_options_clause")) return false;
    // Quick check on WITH before marking.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on WITH; the options go through comma_list with the verifyonly adapter.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_verifyonly_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  //rollback_statement
  // 	  ::= ROLLBACK commit_rollback_tail?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // Quick check on ROLLBACK before marking.
    if (!nextTokenIs(builder_, TSQL_ROLLBACK)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned; ROLLBACK alone is complete because the tail is optional.
    result_ = consumeToken(builder_, TSQL_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  // commit_rollback_tail?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    // The shared COMMIT/ROLLBACK tail; answer ignored.
    commit_rollback_tail(builder_, level_ + 1);
    return true;
  }

  //save_transaction_statement
  //  ::= SAVE tran_or_transaction tx_def_or_variable
  public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
    // Quick check on SAVE before marking.
    if (!nextTokenIs(builder_, TSQL_SAVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SAVE);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // The pin is set only after SAVE and TRAN/TRANSACTION both match, so SAVE alone fails and
    // rolls back; after that a missing savepoint name is kept inside the statement node.
    pinned_ = result_; // pin = 2
    // Savepoint as '@' variable or a transaction definition.
    result_ = result_ && tx_def_or_variable(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SAVE_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //send_statement
  //      ::= SEND ON CONVERSATION variable_reference (MESSAGE TYPE message_type_reference)? (LEFT_PAREN expression RIGHT_PAREN)?
  public static boolean send_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement")) return false;
    // Quick check on SEND before marking.
    if (!nextTokenIs(builder_, TSQL_SEND)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2: after SEND ON, a missing CONVERSATION is reported rather than undone.
    result_ = consumeTokens(builder_, 2, TSQL_SEND, TSQL_ON, TSQL_CONVERSATION);
    pinned_ = result_; // pin = 2
    // The conversation handle is a variable reference.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The message type and the parenthesised body are both optional.
    result_ = pinned_ && report_error_(builder_, send_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && send_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SEND_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MESSAGE TYPE message_type_reference)?
  private static boolean send_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_4")) return false;
    // Optional message type; answer ignored.
    send_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // MESSAGE TYPE message_type_reference
  private static boolean send_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_4_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // pin 0: MESSAGE and TYPE must both match before the reference is read.
    result_ = consumeTokens(builder_, 0, TSQL_MESSAGE, TSQL_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN expression RIGHT_PAREN)?
  private static boolean send_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_5")) return false;
    // Optional body; answer ignored.
    send_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * '(' expression ')' as one unit; a missing part restores the builder to '('.
   */
  private static boolean send_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_5_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //set_statement
  //    ::= SET (standard_set | variable_assignment_list)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    // Quick check on SET before marking.
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SET is unpinned; if neither a standard option nor a variable assignment follows, SET itself
    // is given back.
    result_ = consumeToken(builder_, TSQL_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_SET_STATEMENT, result_);
    return result_;
  }

  // standard_set | variable_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // Standard options are tried first; a failed one rolls back to the token after SET so the
    // assignment branch starts there.
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //shutdown_statement
  //  ::= SHUTDOWN (WITH NOWAIT)?
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    // Quick check on SHUTDOWN before marking.
    if (!nextTokenIs(builder_, TSQL_SHUTDOWN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SHUTDOWN);
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_SHUTDOWN_STATEMENT, result_);
    return result_;
  }

  // (WITH NOWAIT)?
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    // parseTokens restores a WITH that is not followed by NOWAIT.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NOWAIT);
    return true;
  }


  static boolean standard_onoff_setting(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The names that take ON or OFF, tried in order; each alternative starts with its own token
    // except the four STATISTICS pairs.
    result_ = consumeToken(builder_, TSQL_ANSI_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULL_DFLT_OFF);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULL_DFLT_ON);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULLS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_PADDING);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_WARNINGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ARITHABORT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ARITHIGNORE);
    if (!result_) result_ = consumeToken(builder_, TSQL_CONCAT_NULL_YIELDS_NULL);
    if (!result_) result_ = consumeToken(builder_, TSQL_CURSOR_CLOSE_ON_COMMIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_FMTONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCEPLAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_IMPLICIT_TRANSACTIONS);
    if (!result_) result_ = standard_onoff_setting_13(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOCOUNT);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOEXEC);
    if (!result_) result_ = consumeToken(builder_, TSQL_NUMERIC_ROUNDABORT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PARSEONLY);
    if (!result_) result_ = standard_onoff_setting_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_QUOTED_IDENTIFIER);
    if (!result_) result_ = consumeToken(builder_, TSQL_REMOTE_PROC_TRANSACTIONS);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_ALL);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_TEXT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_XML);
    // The STATISTICS pairs use parseTokens, which rolls back on its own: for STATISTICS TIME, the
    // IO and PROFILE tries each consume STATISTICS, fail at the second token and restore the
    // builder, so the TIME try starts again from STATISTICS.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_IO);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_TIME);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_XML);
    if (!result_) result_ = consumeToken(builder_, TSQL_XACT_ABORT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_IDENTITY_INSERT table_reference
  private static boolean standard_onoff_setting_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IDENTITY_INSERT carries the table it applies to.
    result_ = consumeToken(builder_, TSQL_IDENTITY_INSERT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_OFFSETS (id) (COMMA id)*
  private static boolean standard_onoff_setting_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OFFSETS takes one or more identifiers separated by commas.
    result_ = consumeToken(builder_, TSQL_OFFSETS);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && standard_onoff_setting_18_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA id)*
  private static boolean standard_onoff_setting_18_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18_2")) return false;
    // pos_ is taken at the top of each pass; the loop stops at the first pass that fails or makes
    // no progress.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_onoff_setting_18_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "standard_onoff_setting_18_2", pos_)) break;
    }
    return true;
  }

  // COMMA id
  private static boolean standard_onoff_setting_18_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and identifier as one unit.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean standard_set(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ON/OFF list comes first, then the settings that take a value; DISABLE_DEF_CNST_CHK
    // stands alone. Each alternative starts with its own keyword.
    result_ = standard_set_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLE_DEF_CNST_CHK);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_onoff_setting standard_set_0_1 on_off
  private static boolean standard_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Several ON/OFF names may share one value: SET NOCOUNT, XACT_ABORT ON reads NOCOUNT, then ',
    // XACT_ABORT', then ON.
    result_ = standard_onoff_setting(builder_, level_ + 1);
    result_ = result_ && standard_set_0_1(builder_, level_ + 1);
    result_ = result_ && TsqlDdlParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA standard_onoff_setting)*
  private static boolean standard_set_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0_1")) return false;
    // pos_ is taken at the top of each pass; the loop stops at the first pass that fails or makes
    // no progress.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "standard_set_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA standard_onoff_setting
  private static boolean standard_set_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and setting name as one unit; a comma before ON would be restored.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && standard_onoff_setting(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_CONTEXT_INFO STRING
  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CONTEXT_INFO followed by a string literal.
    result_ = consumeToken(builder_, TSQL_CONTEXT_INFO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DATEFIRST NUMBER
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DATEFIRST followed by a number.
    result_ = consumeToken(builder_, TSQL_DATEFIRST);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DATEFORMAT id
  private static boolean standard_set_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DATEFORMAT followed by an identifier.
    result_ = consumeToken(builder_, TSQL_DATEFORMAT);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DEADLOCK_PRIORITY standard_set_4_1
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEADLOCK_PRIORITY followed by its level.
    result_ = consumeToken(builder_, TSQL_DEADLOCK_PRIORITY);
    result_ = result_ && standard_set_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LOW | TSQL_NORMAL | TSQL_HIGH | NUMBER
  private static boolean standard_set_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOW, NORMAL, HIGH or a number, in that order.
    result_ = consumeToken(builder_, TSQL_LOW);
    if (!result_) result_ = consumeToken(builder_, TSQL_NORMAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_HIGH);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FIPS_FLAGGER STRING
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FIPS_FLAGGER followed by a string literal.
    result_ = consumeToken(builder_, TSQL_FIPS_FLAGGER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LANGUAGE STRING
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LANGUAGE followed by a string literal.
    result_ = consumeToken(builder_, TSQL_LANGUAGE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LOCK_TIMEOUT NUMBER
  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOCK_TIMEOUT followed by a number.
    result_ = consumeToken(builder_, TSQL_LOCK_TIMEOUT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_QUERY_GOVERNOR_COST_LIMIT NUMBER
  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // QUERY_GOVERNOR_COST_LIMIT followed by a number.
    result_ = consumeToken(builder_, TSQL_QUERY_GOVERNOR_COST_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ROWCOUNT NUMBER
  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROWCOUNT followed by a number.
    result_ = consumeToken(builder_, TSQL_ROWCOUNT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_TEXTSIZE NUMBER
  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TEXTSIZE followed by a number.
    result_ = consumeToken(builder_, TSQL_TEXTSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_TRANSACTION TSQL_ISOLATION TSQL_LEVEL standard_set_12_3
  private static boolean standard_set_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRANSACTION ISOLATION LEVEL; all three tokens are required.
    result_ = consumeTokens(builder_, 0, TSQL_TRANSACTION, TSQL_ISOLATION, TSQL_LEVEL);
    result_ = result_ && standard_set_12_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_set_12_3_0 | TSQL_REPEATABLE TSQL_READ | TSQL_SNAPSHOT | TSQL_SERIALIZABLE
  private static boolean standard_set_12_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // READ UNCOMMITTED/COMMITTED first; a READ not followed by either rolls back before the other
    // branches are tried.
    result_ = standard_set_12_3_0(builder_, level_ + 1);
    // REPEATABLE READ uses parseTokens, so a REPEATABLE without READ is restored.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_REPEATABLE, TSQL_READ);
    if (!result_) result_ = consumeToken(builder_, TSQL_SNAPSHOT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRAN|TRANSACTION)
  static boolean tran_or_transaction(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tran_or_transaction")) return false;
    // Rejects before marking unless the token is TRAN or TRANSACTION.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TsqlTypes.TSQL_TRAN, TsqlTypes.TSQL_TRANSACTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TRANSACTION is tried before TRAN; they are distinct tokens, so the order does not change
    // what matches.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRANSACTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRAN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // READ (UNCOMMITTED |COMMITTED)
  private static boolean standard_set_12_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12_3_0")) return false;
    boolean result_ = false;
    // READ is required before the committed/uncommitted choice.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // READ
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_READ);
    // UNCOMMITTED |COMMITTED
    result_ = result_ && standard_set_12_3_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNCOMMITTED |COMMITTED
  private static boolean standard_set_12_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12_3_0_1")) return false;
    boolean result_ = false;
    // UNCOMMITTED first, then COMMITTED.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // UNCOMMITTED
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNCOMMITTED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMITTED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEGIN (DISTRIBUTED )?(TRAN|TRANSACTION) [tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]]
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    // Quick check on BEGIN before marking.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    //BEGIN
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BEGIN);
    // (DISTRIBUTED )?(TRAN|TRANSACTION)
    result_ = result_ && start_transaction_statement_1(builder_, level_ + 1);
    // BEGIN is shared with BEGIN DIALOG, BEGIN CONVERSATION TIMER and statement blocks; pinning
    // only after the TRAN keyword lets those inputs roll back here. For BEGIN DIALOG, DISTRIBUTED
    // is absent, tran_or_transaction fails its quick check, and the section restores BEGIN.
    pinned_ = result_;
    // The name part is optional, so BEGIN TRAN alone is a complete statement.
    result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_START_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DISTRIBUTED )?(TRAN|TRANSACTION)
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1")) return false;
    boolean result_ = false;
    // DISTRIBUTED is optional; TRAN or TRANSACTION is required.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // (DISTRIBUTED )?
    result_ = start_transaction_statement_1_0(builder_, level_ + 1);
    // (TRAN|TRANSACTION)
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISTRIBUTED?
  private static boolean start_transaction_statement_1_0(PsiBuilder builder_, int level_) {
    // DISTRIBUTED consumed when present; answer ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_0")) return false;
    // DISTRIBUTED 
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DISTRIBUTED);
    return true;
  }

  // [tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]]
  private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
    // Optional name part; answer ignored.
    start_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]
  private static boolean start_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // tx_ref_condition tx_def_or_variable
    result_ = tx_ref_condition(builder_, level_ + 1);
    // tx_ref_condition gates the name: when it returns false the optional group rolls back and the
    // statement ends after TRAN.
    result_ = result_ && tx_def_or_variable(builder_, level_ + 1);
    // [WITH MARK [<<parseString>>]]
    result_ = result_ && start_transaction_statement_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH MARK [<<parseString>>]]
  private static boolean start_transaction_statement_2_0_2(PsiBuilder builder_, int level_) {
    // Optional WITH MARK part; answer ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2")) return false;
    // WITH MARK [<<parseString>>]
    start_transaction_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH MARK [<<parseString>>]
  private static boolean start_transaction_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // WITH MARK
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_MARK);
    // pin 0: WITH and MARK must both match; the description string after them is optional.
    result_ = result_ && start_transaction_statement_2_0_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<<parseString>>]
  private static boolean start_transaction_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    // The mark description is consumed when present; answer ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2_0_2")) return false;
    // <<parseString>> 
    TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  static boolean table_constraint_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Table reference or numeric id; CHECKCONSTRAINTS is its only caller.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_TABLE_REFERENCE | postive_integer 
  static boolean table_name_or_id(PsiBuilder builder_, int level_) {
    // Table reference first, numeric id second; used by SHOWCONTIG, CLEANTABLE, INDEXDEFRAG and
    // UPDATEUSAGE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_name_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_TABLE_REFERENCE
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // | postive_integer 
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO FILE = STRING
  static boolean to_file_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_file_clause")) return false;
    // Quick check on TO before marking.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_TO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // pin 1 commits on TO, so a missing FILE is reported and the clause returns true once TO
    // matched.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TsqlTypes.TSQL_TO, TsqlTypes.TSQL_FILE);
    pinned_ = result_;
    // '=' and the path string are each attempted even if one is missing, because pinned_ is tested
    // first on the next step.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // transaction reference
  public static boolean transaction_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<transaction definition>");
    // Wraps a transaction reference in a TSQL_TRANSACTION_DEFINITION node; used where a
    // transaction name is declared, in BEGIN TRAN and SAVE TRAN, rather than referred to.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_TRANSACTION_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_TRANSACTION_DEFINITION, result_, false, null);
    return result_;
  }

  // at_sign SQL_VARIABLE_REFERENCE | transaction_definition
  static boolean tx_def_or_variable(PsiBuilder builder_, int level_) {
    // The '@' branch comes first; because its '@' test consumes nothing, the variable reference
    // then starts at that same token. Otherwise the name becomes a transaction definition.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // at_sign SQL_VARIABLE_REFERENCE
    result_ = tx_def_or_variable_0(builder_, level_ + 1);
    // | transaction_definition
    if (!result_) result_ = transaction_definition(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // at_sign SQL_VARIABLE_REFERENCE
  private static boolean tx_def_or_variable_0(PsiBuilder builder_, int level_) {
    // Both the '@' test and the variable reference must succeed, or the section restores the
    // builder for the definition branch.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // at_sign
    result_ = tx_def_or_variable_0_0(builder_, level_ + 1);
    // SQL_VARIABLE_REFERENCE
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // at_sign (lookahead, nothing is consumed)
  private static boolean tx_def_or_variable_0_0(PsiBuilder builder_, int level_) {
    // The section mode makes this a test that leaves the position unchanged whether it passes or
    // not.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._AND_, null);
    // @
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "@");
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * No guard, marker or token of its own: it returns whatever
   * TsqlGeneratedParser.statement_recover returns at the next level, and that answer decides
   * whether COMMIT, ROLLBACK and BEGIN TRAN go on to read a transaction name.
   */
  static boolean tx_ref_condition(PsiBuilder builder_, int level_) {

    return TsqlGeneratedParser.statement_recover(builder_, level_ + 1);

  }

  // USE SQL_CATALOG_REFERENCE
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    // Quick check on USE before marking; unpinned, so USE without a name fails and restores the
    // builder.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_USE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // USE 
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_USE);
    // SQL_CATALOG_REFERENCE
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TsqlTypes.TSQL_USE_CATALOG_STATEMENT, result_);
    return result_;
  }

  // SQL_VARIABLE_REFERENCE <<assign_op>> (<<cursor_value>> | SQL_EXPR)
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    // The target is parsed as a simple expression, then the assignment operator from
    // TsqlDmlParsing, then the value; all three are required.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_VARIABLE_REFERENCE 
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    // <<assign_op>> 
    result_ = result_ && TsqlDmlParsing.assign_op(builder_, level_ + 1);
    // <<cursor_value>> | SQL_EXPR
    result_ = result_ && variable_assignment_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<cursor_value>> | SQL_EXPR
  private static boolean variable_assignment_2(PsiBuilder builder_, int level_) {
    // The value tries a cursor value from TsqlPlParsing first and a simple expression second.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // <<cursor_value>>
    result_ = TsqlPlParsing.cursor_value(builder_, level_ + 1);
    // SQL_EXPR 
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_assignment (COMMA variable_assignment)* 
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    // Pinned on the first assignment: SET @a = 1, @b = 2 commits after @a = 1 and the comma loop
    // handles the rest.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // variable_assignment
    result_ = variable_assignment(builder_, level_ + 1);
    // pinned_ is set only when the first assignment parsed, so a SET with no assignment still
    // fails and is given back.
    pinned_ = result_;
    // (COMMA variable_assignment)* 
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA variable_assignment)*
  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    while (true) {
      // pos_ is taken at the top of each pass; the guard stops a pass that made no progress.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "variable_assignment_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA variable_assignment
  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // COMMA 
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // Pinned on the comma: a trailing comma stays consumed with an error reported, and the element
    // still returns true.
    pinned_ = result_; // pin = 1
    // variable_assignment
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


}
