package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Grammar rules for T-SQL BACKUP statements and their options. Every method takes the builder and
 * the current nesting level, passes level + 1 to each nested rule, and returns false at once if
 * recursion_guard_ rejects the level. Private methods whose names end in numeric suffixes are the
 * sub-expressions of the rule named by the prefix.
 */
public class TsqlOtherParsing {
         public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlOtherParsing");

         /**
          * Optional rule, so it always returns true. When AFTER is absent, or is not followed by a
          * string, nothing is consumed.
          */
         static boolean after_datetime_option(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "after_datetime_option")) return false;
                 after_datetime_option_0(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // TSQL_AFTER string
         private static boolean after_datetime_option_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "after_datetime_option_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = consumeToken(builder_, TSQL_AFTER);
                 // The string is only tried after AFTER matched. A failed section reports false,
                 // so an AFTER without a string does not count as a match.
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         /* ********************************************************** */
         // TSQL_BACKUP TSQL_CERTIFICATE reference<TSQL_CERTIFICATE_REFERENCE> to_file_clause with_private_key_clause?
         public static boolean backup_certificate_statement(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_certificate_statement")) return false;
                 // Cheap lookahead so that no marker is created unless the statement can start
                 // here.
                 if (!nextTokenIs(builder_, TSQL_BACKUP)) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 // Both keywords must match before the rule pins. After that the statement is
                 // committed, and later failures become errors inside this node instead of
                 // backtracking.
                 result_ = consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_CERTIFICATE);
                 pinned_ = result_; // pin = 2
                 // The reference is only tried when the keywords matched. A missing reference is
                 // reported but does not stop the parse.
                 result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE));
                 // pinned_ comes first and result_ last, so the file clause is still parsed when
                 // the reference already failed. This keeps the rest of the statement in the tree
                 // for error recovery.
                 result_ = pinned_ && report_error_(builder_, to_file_clause(builder_, level_ + 1)) && result_;
                 result_ = pinned_ && backup_certificate_statement_4(builder_, level_ + 1) && result_;
                 exit_section_(builder_, level_, marker_, TSQL_BACKUP_CERTIFICATE_STATEMENT, result_, pinned_, null);
                 // Once pinned, the caller sees success even if later parts failed. This stops
                 // other BACKUP alternatives from being tried on the same tokens.
                 return result_ || pinned_;
         }

         // with_private_key_clause?
         private static boolean backup_certificate_statement_4(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_certificate_statement_4")) return false;
                 // The result is ignored because the private key clause is optional.
                 TsqlDdlParsing.with_private_key_clause(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // T_BACKUP T_DATABASE reference<SQL_CATALOG_REFERENCE> ( file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*)? T_TO backup_device_list mirror_to_clause* backup_with_options_clause1?
         public static boolean backup_database_statement(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement")) return false;
                 // Same lookahead as the certificate form. The two rules are told apart only by
                 // the second keyword.
                 if (!nextTokenIs(builder_, TSQL_BACKUP)) return false;
                 boolean result_ = false;
                 boolean pinned_ = false;
                 Marker marker_ = enter_section_(builder_, level_, 0, null);
                 result_ = consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_DATABASE);
                 pinned_ = result_; // pin = 2
                 // Same pin pattern as the certificate statement. Every later part is attempted
                 // even after an earlier one fails.
                 result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
                 // The file list is optional, so this part always succeeds. It can only affect the
                 // result through what it consumes.
                 result_ = pinned_ && report_error_(builder_, backup_database_statement_3(builder_, level_ + 1)) && result_;
                 // A missing TO is reported, but the device list after it is still parsed.
                 result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_TO)) && result_;
                 result_ = pinned_ && report_error_(builder_, backup_device_list(builder_, level_ + 1)) && result_;
                 // Zero mirror clauses are accepted. This part never fails.
                 result_ = pinned_ && report_error_(builder_, backup_database_statement_6(builder_, level_ + 1)) && result_;
                 // The trailing options clause is optional and always returns true, so it adds no
                 // error of its own.
                 result_ = pinned_ && backup_database_statement_7(builder_, level_ + 1) && result_;
                 exit_section_(builder_, level_, marker_, TSQL_BACKUP_DATABASE_STATEMENT, result_, pinned_, null);
                 return result_ || pinned_;
         }

         // ( file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*)?
         private static boolean backup_database_statement_3(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3")) return false;
                 backup_database_statement_3_0(builder_, level_ + 1);
                 return true;
         }

         // file_group_or_all_clause (COMMA file_group_or_all_clause)* | file_or_filegroup (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = backup_database_statement_3_0_0(builder_, level_ + 1);
                 // Ordered choice: the file group form is tried first, and the file form is tried
                 // only if it fails. Swapping them changes which one wins on input both could
                 // begin to match.
                 if (!result_) result_ = backup_database_statement_3_0_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // file_group_or_all_clause (COMMA file_group_or_all_clause)*
         private static boolean backup_database_statement_3_0_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = file_group_or_all_clause(builder_, level_ + 1);
                 // The tail loop always succeeds, so this sequence fails only if the first element
                 // fails.
                 result_ = result_ && backup_database_statement_3_0_0_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // (COMMA file_group_or_all_clause)*
         private static boolean backup_database_statement_3_0_0_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0_1")) return false;
                 // Records the position so the loop can detect an iteration that succeeded without
                 // consuming input.
                 int pos_ = current_position_(builder_);
                 while (true) {
                         if (!backup_database_statement_3_0_0_1_0(builder_, level_ + 1)) break;
                         // Stops the loop when an iteration made no progress. Without this an
                         // empty match would loop forever.
                         if (!empty_element_parsed_guard_(builder_, "backup_database_statement_3_0_0_1", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 // Zero repetitions are valid, so the loop never fails.
                 return true;
         }

         // COMMA file_group_or_all_clause
         private static boolean backup_database_statement_3_0_0_1_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_0_1_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = consumeToken(builder_, TSQL_COMMA);
                 // A comma followed by something that is not a file group fails the whole pair.
                 // The comma is then left for the enclosing rule.
                 result_ = result_ && file_group_or_all_clause(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // file_or_filegroup (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_1")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = file_or_filegroup(builder_, level_ + 1);
                 result_ = result_ && backup_database_statement_3_0_1_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // (COMMA file_or_filegroup)*
         private static boolean backup_database_statement_3_0_1_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_3_0_1_1")) return false;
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
                 result_ = consumeToken(builder_, TSQL_COMMA);
                 // Same comma-and-item pairing as the file group list. A trailing comma alone does
                 // not match.
                 result_ = result_ && file_or_filegroup(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // mirror_to_clause*
         private static boolean backup_database_statement_6(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_6")) return false;
                 int pos_ = current_position_(builder_);
                 while (true) {
                         // Each mirror clause must consume input, or the guard below ends the
                         // loop.
                         if (!mirror_to_clause(builder_, level_ + 1)) break;
                         if (!empty_element_parsed_guard_(builder_, "backup_database_statement_6", pos_)) break;
                         pos_ = current_position_(builder_);
                 }
                 return true;
         }

         // backup_with_options_clause1?
         private static boolean backup_database_statement_7(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_database_statement_7")) return false;
                 backup_with_options_clause1(builder_, level_ + 1);
                 return true;
         }

         /* ********************************************************** */
         // backup_device_0 | ident_token_or_variable
         static boolean backup_device(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 // A DISK or TAPE device with an = and a string is tried first. Otherwise the
                 // device is a plain identifier or variable.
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
                 result_ = backup_device_0_0(builder_, level_ + 1);
                 // DISK or TAPE must be followed by = and a string. Without them the whole
                 // alternative fails and the identifier form is tried.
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
                 result_ = backup_device(builder_, level_ + 1);
                 // The list pins on its first device. A broken tail is then reported inside the
                 // list instead of failing the statement.
                 pinned_ = result_; // pin = 1
                 result_ = result_ && backup_device_list_1(builder_, level_ + 1);
                 exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
                 return result_ || pinned_;
         }

         // (COMMA backup_device)*
         private static boolean backup_device_list_1(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_device_list_1")) return false;
                 int pos_ = current_position_(builder_);
                 while (true) {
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
                 // The comma pins its pair. For example, "DISK='a', " with no second device keeps
                 // the comma with an error, and the loop ends on the next pass.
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
                 // Ordered choice over all backup options: the first alternative that matches
                 // wins. COPY_ONLY and RESTART are single tokens. The other alternatives are
                 // keyword forms or shared restore options.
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
                 // The media set, data transfer, monitoring and tape options come from the restore
                 // rules. Changing them changes what BACKUP accepts too.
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
                 result_ = consumeToken(builder_, TSQL_COMPRESSION);
                 // Either keyword on its own is a complete option.
                 if (!result_) result_ = consumeToken(builder_, TSQL_NO_COMPRESSION);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_DESCRIPTION T_OP_EQ string
         private static boolean backup_general_option_2(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_2")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = consumeToken(builder_, TSQL_DESCRIPTION);
                 // The keyword, = and a string must all be present. A partial match fails, and the
                 // next alternative is tried from the same position.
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
                 result_ = backup_general_option_5_0(builder_, level_ + 1);
                 // The EXPIREDATE form is tried first, and the second form only if it fails.
                 if (!result_) result_ = backup_general_option_5_1(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }

         // T_EXPIREDATE T_OP_EQ string
         private static boolean backup_general_option_5_0(PsiBuilder builder_, int level_) {
                 if (!recursion_guard_(builder_, level_, "backup_general_option_5_0")) return false;
                 boolean result_ = false;
                 Marker marker_ = enter_section_(builder_);
                 result_ = consumeToken(builder_, TSQL_EXPIREDATE);
                 result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
                 result_ = result_ && parseString(builder_, level_ + 1);
                 exit_section_(builder_, marker_, null, result_);
                 return result_;
         }
}
