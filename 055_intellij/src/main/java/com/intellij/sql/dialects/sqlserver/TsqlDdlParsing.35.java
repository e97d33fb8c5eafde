package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
  public static boolean enable_disable_trigger_statement(PsiBuilder builder_, int level_) {
    // Each rule checks nesting depth first and fails outright when level_ is too deep. Every
    // nested call passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement")) {
      return false;
    }
    // This cheap lookahead rejects any other leading token before a marker is opened. The label
    // names the rule in "expected" messages.
    if (!nextTokenIs(builder_, "<enable disable trigger statement>", new IElementType[]{TSQL_DISABLE, TSQL_ENABLE})) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<enable disable trigger statement>");
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TRIGGER);
    pinned_ = result_;
    // From here on the statement is pinned. Once ENABLE/DISABLE TRIGGER has matched, a bad trigger
    // list, ON or target is reported as an error inside this node rather than rolling the
    // statement back.
    result_ = result_ && report_error_(builder_, enable_disable_trigger_statement_2(builder_, level_ + 1));
    // The form pinned_ && X && result_ still parses ON and the target after an earlier part
    // failed. This keeps the parser in step over the remaining tokens while result_ stays false.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && enable_disable_trigger_statement_4(builder_, level_ + 1) && result_;
    // When pinned, the node is closed with TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT and its errors.
    // Without a pin a failed match rolls back to the marker.
    exit_section_(builder_, level_, marker_, TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as consumed even when result_ is false. The caller then moves past
    // it instead of trying other statement rules on the same tokens.
    return result_ || pinned_;
  }

  // TSQL_ALL | <sql trigger reference> (TSQL_COMMA <sql trigger reference>)*
  private static boolean enable_disable_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ALL is tried before the reference list, so the bare keyword ALL is taken as the ALL form.
    result_ = consumeToken(builder_, TSQL_ALL);
    if (!result_) {
      result_ = enable_disable_trigger_statement_2_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <sql trigger reference> (TSQL_COMMA <sql trigger reference>)*
  private static boolean enable_disable_trigger_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    result_ = result_ && enable_disable_trigger_statement_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_COMMA <sql trigger reference>)*
  private static boolean enable_disable_trigger_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement_2_1_1")) {
      return false;
    }
    // This loop matches zero or more ", reference" pairs, so a single trigger is valid. The guard
    // stops the loop when an iteration consumes no tokens, which prevents an endless loop.
    for (int pos_ = current_position_(builder_);
         enable_disable_trigger_statement_2_1_1_0(builder_, level_ + 1)
         && empty_element_parsed_guard_(builder_, "enable_disable_trigger_statement_2_1_1", pos_);
         pos_ = current_position_(builder_)) {
    }
    // Repetition cannot fail. A trailing comma with no reference is rolled back by the inner
    // section and left for the caller.
    return true;
  }

  // TSQL_COMMA <sql trigger reference>
  private static boolean enable_disable_trigger_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement_2_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DATABASE | TSQL_ALL TSQL_SERVER | <sql table reference>
  private static boolean enable_disable_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Order matters. DATABASE and ALL SERVER are keyword forms and are tried before the general
    // table reference.
    result_ = consumeToken(builder_, TSQL_DATABASE);
    if (!result_) {
      // Pin 0 requires both ALL and SERVER. If SERVER is missing, nothing stays consumed and the
      // table reference is tried next.
      result_ = parseTokens(builder_, 0, new IElementType[]{TSQL_ALL, TSQL_SERVER});
    }
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_PASSWORD TSQL_OP_EQ <<string>>
  static boolean encrypting_mechanism(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encrypting_mechanism")) {
      return false;
    }
    // This returns false without consuming or opening a marker when the next token is not
    // PASSWORD.
    if (!nextTokenIs(builder_, TSQL_PASSWORD)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_ENCRYPTION TSQL_BY TSQL_PASSWORD TSQL_OP_EQ <<string>>
  static boolean encryption_by_password_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_by_password_clause")) {
      return false;
    }
    if (!nextTokenIs(builder_, TSQL_ENCRYPTION)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Whatever this call returns becomes the pin. From then on, a missing = or string is reported
    // as an error instead of failing the clause.
    result_ = consumeTokens(builder_, 1, new IElementType[]{TSQL_ENCRYPTION, TSQL_BY, TSQL_PASSWORD});
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ));
    // The string is still parsed after a missing =, so a stray literal ends up inside this clause.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_HTTP TSQL_LEFT_PAREN <<http protocol specific arguments>> TSQL_RIGHT_PAREN | TSQL_TCP TSQL_LEFT_PAREN <<tcp protocol specific arguments>> TSQL_RIGHT_PAREN
  static boolean endpoint_as_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_as_clause")) {
      return false;
    }
    if (!nextTokenIs(builder_, "", new IElementType[]{TSQL_HTTP, TSQL_TCP})) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // HTTP and TCP begin with different keywords, so at most one branch can pin. A pinned branch
    // with errors still returns true and stops the search.
    result_ = endpoint_as_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = endpoint_as_clause_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_HTTP TSQL_LEFT_PAREN <<http protocol specific arguments>> TSQL_RIGHT_PAREN
  private static boolean endpoint_as_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_as_clause_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_HTTP);
    // The protocol keyword alone commits the branch. A missing paren or argument list produces
    // errors within it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, http_protocol_specific_arguments(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. Its failure only clears result_ and adds
    // no separate error here.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_TCP TSQL_LEFT_PAREN <<tcp protocol specific arguments>> TSQL_RIGHT_PAREN
  private static boolean endpoint_as_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_as_clause_1")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_TCP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, tcp_protocol_specific_arguments(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_SOAP TSQL_LEFT_PAREN <<soap language specific arguments>> TSQL_RIGHT_PAREN | TSQL_TSQL | TSQL_SERVICE_BROKER TSQL_LEFT_PAREN <<service broker language specific arguments>> TSQL_RIGHT_PAREN | TSQL_DATABASE_MIRRORING TSQL_LEFT_PAREN <<database mirroring language specific arguments>> TSQL_RIGHT_PAREN
  static boolean endpoint_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_for_clause")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Each alternative starts with its own keyword, so a failed branch consumes nothing and the
    // next one is tried. TSQL is the only form with no parenthesized arguments.
    result_ = endpoint_for_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_TSQL);
    }
    if (!result_) {
      result_ = endpoint_for_clause_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = endpoint_for_clause_3(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_SOAP TSQL_LEFT_PAREN <<soap language specific arguments>> TSQL_RIGHT_PAREN
  private static boolean endpoint_for_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_for_clause_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_SOAP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, soap_language_specific_arguments(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_SERVICE_BROKER TSQL_LEFT_PAREN <<service broker language specific arguments>> TSQL_RIGHT_PAREN
  private static boolean endpoint_for_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_for_clause_2")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_SERVICE_BROKER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, service_broker_language_specific_arguments(builder_, level_ + 1))
      && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_DATABASE_MIRRORING TSQL_LEFT_PAREN <<database mirroring language specific arguments>> TSQL_RIGHT_PAREN
  private static boolean endpoint_for_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_for_clause_3")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DATABASE_MIRRORING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, database_mirroring_language_specific_arguments(builder_, level_ + 1))
      && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (TSQL_STATE TSQL_OP_EQ (TSQL_STARTED | TSQL_STOPPED | TSQL_DISABLED)) | (TSQL_AS <<endpoint as clause>>) | (TSQL_FOR <<endpoint for clause>>)
  public static boolean endpoint_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_option")) {
      return false;
    }
    boolean result_ = false;
    // The alternatives are unpinned. A partial match such as "STATE =" followed by an unknown
    // value rolls back, and the option fails as a whole.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<endpoint option>");
    result_ = endpoint_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = endpoint_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = endpoint_option_2(builder_, level_ + 1);
    }
    // The TSQL_ENDPOINT_OPTION node is created only on success. The false argument means this rule
    // never pins.
    exit_section_(builder_, level_, marker_, TSQL_ENDPOINT_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_STATE TSQL_OP_EQ (TSQL_STARTED | TSQL_STOPPED | TSQL_DISABLED)
  private static boolean endpoint_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && endpoint_option_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_STARTED | TSQL_STOPPED | TSQL_DISABLED
  private static boolean endpoint_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_option_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Only STARTED, STOPPED or DISABLED are accepted after "STATE =". Any other token fails the
    // whole STATE alternative.
    result_ = consumeToken(builder_, TSQL_STARTED);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_STOPPED);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_DISABLED);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_AS <<endpoint as clause>>
  private static boolean endpoint_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AS);
    // AS must be followed by HTTP or TCP. Otherwise the alternative is rolled back, AS included.
    result_ = result_ && endpoint_as_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FOR <<endpoint for clause>>
  private static boolean endpoint_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "endpoint_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    result_ = result_ && endpoint_for_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_ADD TSQL_EVENT <<event reference>> [TSQL_LEFT_PAREN [<<set clause>>] [<<action clause>>] ... TSQL_RIGHT_PAREN]
  public static boolean event_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_definition")) {
      return false;
    }
    if (!nextTokenIs(builder_, TSQL_ADD)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 requires both ADD and EVENT. There is no pin here, so any failure later in the rule
    // rolls back the whole event definition.
    result_ = consumeTokens(builder_, 0, new IElementType[]{TSQL_ADD, TSQL_EVENT});
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_REFERENCE);
    result_ = result_ && event_definition_3(builder_, level_ + 1);
    // The TSQL_EVENT_DEFINITION node is emitted only on a full match, including a well-formed body
    // when one is present.
    exit_section_(builder_, marker_, TSQL_EVENT_DEFINITION, result_);
    return result_;
  }

  // optional parenthesized event body
  private static boolean event_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_definition_3")) {
      return false;
    }
    // A body that opens with "(" but does not match through ")" is rolled back by its own section.
    // Those tokens are then left to the caller.
    event_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_LEFT_PAREN [<<set clause>>] [<<action clause>>] ... TSQL_RIGHT_PAREN
  private static boolean event_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_definition_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // The set and action clauses are optional wrappers that always return true. The chain
    // therefore fails only on the parens or on the third part.
    result_ = result_ && event_definition_3_0_1(builder_, level_ + 1);
    result_ = result_ && event_definition_3_0_2(builder_, level_ + 1);
    result_ = result_ && event_definition_3_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<<set clause>>]
  private static boolean event_definition_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_definition_3_0_1")) {
      return false;
    }
    // The set clause grammar lives in TsqlDmlParsing and is shared with DML statements.
    TsqlDmlParsing.set_clause(builder_, level_ + 1);
    return true;
  }

  // [<<action clause>>]
  private static boolean event_definition_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_definition_3_0_2")) {
      return false;
    }
    action_clause(builder_, level_ + 1);
    return true;
  }
}
