package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

// Parser rules for SOAP endpoint options, spatial index options and single-partition rebuild options.
// Members declared elsewhere in this class that this code calls:
//   static boolean on_off(PsiBuilder builder_, int level_)
//   public static boolean set_index_option(PsiBuilder builder_, int level_)
//   private static boolean spatial_index_option_3(PsiBuilder builder_, int level_)
//   private static boolean spatial_index_option_4(PsiBuilder builder_, int level_)
//   private static boolean spatial_index_option_5(PsiBuilder builder_, int level_)
//   static boolean web_method(PsiBuilder builder_, int level_)
public class TsqlDdlParsing {

  /**
   * soap_option (COMMA soap_option)*. Each call below passes level_ + 1, which lets
   * recursion_guard_ track the nesting depth.
   */
  static boolean soap_language_specific_arguments(PsiBuilder builder_, int level_) {
    // When level_ is too deep, recursion_guard_ makes this rule fail instead of descending
    // further.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_language_specific_arguments")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = soap_option(builder_, level_ + 1);
    // One soap_option is required before the comma list, so a single option with no commas is
    // enough to match.
    result_ = result_ && soap_language_specific_arguments_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA soap_option)*
  private static boolean soap_language_specific_arguments_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_language_specific_arguments_1")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!soap_language_specific_arguments_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration reported success but did not move past pos_. Without this
      // check, a match that consumes nothing would repeat forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "soap_language_specific_arguments_1", pos_)) break;
    }
    // Zero repetitions is a valid match, so this always returns true. A COMMA that is not followed
    // by a soap_option ends the loop instead of failing the whole argument list.
    return true;
  }

  // COMMA soap_option
  private static boolean soap_language_specific_arguments_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_language_specific_arguments_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && soap_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * web_method | BATCHES ... | WSDL ... | SESSIONS ... | LOGIN_TYPE ... | SESSION_TIMEOUT ... |
   * NEVER | DATABASE ... | NAMESPACE ... | SCHEMA ... | CHARACTER_SET ... | HEADER_LIMIT ...
   */
  static boolean soap_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in this order and the first success wins, so web_method is
    // attempted before any keyword option.
    result_ = web_method(builder_, level_ + 1);
    if (!result_) result_ = soap_option_1(builder_, level_ + 1);
    if (!result_) result_ = soap_option_2(builder_, level_ + 1);
    if (!result_) result_ = soap_option_3(builder_, level_ + 1);
    if (!result_) result_ = soap_option_4(builder_, level_ + 1);
    if (!result_) result_ = soap_option_5(builder_, level_ + 1);
    // NEVER is a bare keyword with no EQ_sign and no value, unlike every other option in this
    // list.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NEVER);
    if (!result_) result_ = soap_option_7(builder_, level_ + 1);
    if (!result_) result_ = soap_option_8(builder_, level_ + 1);
    if (!result_) result_ = soap_option_9(builder_, level_ + 1);
    if (!result_) result_ = soap_option_10(builder_, level_ + 1);
    if (!result_) result_ = soap_option_11(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BATCHES EQ_sign (ENABLED |DISABLED)
  private static boolean soap_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BATCHES);
    // The && chain stops at the first piece that fails. BATCHES without EQ_sign, or with a value
    // other than ENABLED or DISABLED, fails the whole option and exit_section_ receives false.
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENABLED |DISABLED
  private static boolean soap_option_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENABLED);
    // ENABLED is checked before DISABLED. The two are distinct keywords, so either order yields
    // the same result.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DISABLED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WSDL EQ_sign (NONE  |DEFAULT|STRING)
  private static boolean soap_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WSDL);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_2_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE  |DEFAULT|STRING
  private static boolean soap_option_2_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NONE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DEFAULT);
    // NONE and DEFAULT are tried as keywords first, and a string literal is accepted only when
    // neither matches.
    if (!result_) result_ = TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SESSIONS EQ_sign (ENABLED |DISABLED)
  private static boolean soap_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SESSIONS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_3_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENABLED |DISABLED
  private static boolean soap_option_3_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENABLED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DISABLED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGIN_TYPE EQ_sign (MIXED |WINDOWS)
  private static boolean soap_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LOGIN_TYPE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_4_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MIXED |WINDOWS
  private static boolean soap_option_4_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // LOGIN_TYPE accepts the keywords MIXED or WINDOWS and nothing else.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MIXED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WINDOWS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SESSION_TIMEOUT EQ_sign NUMBER
  private static boolean soap_option_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SESSION_TIMEOUT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The timeout value must parse as a number, but no range is checked at this point.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE EQ_sign (STRING|DEFAULT)
  private static boolean soap_option_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DATABASE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_7_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STRING|DEFAULT
  private static boolean soap_option_7_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before the DEFAULT keyword, the reverse of the order in
    // soap_option_2_2.
    result_ = TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DEFAULT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NAMESPACE EQ_sign (STRING|DEFAULT)
  private static boolean soap_option_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NAMESPACE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_8_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STRING|DEFAULT
  private static boolean soap_option_8_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DEFAULT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA EQ_sign (NONE |STANDARD)
  private static boolean soap_option_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SCHEMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_9_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE |STANDARD
  private static boolean soap_option_9_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_9_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NONE);
    // SCHEMA takes NONE or STANDARD only. A string literal is not accepted here, unlike WSDL.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STANDARD);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARACTER_SET EQ_sign (SQL|XML)
  private static boolean soap_option_10(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHARACTER_SET);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && soap_option_10_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL|XML
  private static boolean soap_option_10_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_10_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CHARACTER_SET accepts the keywords SQL or XML and nothing else.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SQL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_XML);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEADER_LIMIT EQ_sign NUMBER
  private static boolean soap_option_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "soap_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_HEADER_LIMIT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // As with SESSION_TIMEOUT, the limit must parse as a number, and its size is not checked here.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * PAD_INDEX ... | FILLFACTOR ... | SORT_IN_TEMPDB ... | three further spatial alternatives |
   * set_index_option, tried in that order.
   */
  public static boolean spatial_index_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option")) return false;
    boolean result_ = false;
    // This section is named "<spatial index option>" for error reporting. On exit it marks the
    // matched text as TSQL_SPATIAL_INDEX_OPTION, while the helper rules below pass null and
    // produce no element type of their own.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<spatial index option>");
    result_ = spatial_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option_3(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option_4(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option_5(builder_, level_ + 1);
    // The general set_index_option is reached only after every spatial-specific alternative has
    // failed. An input that both could accept is therefore taken by the spatial branch.
    if (!result_) result_ = set_index_option(builder_, level_ + 1);
    // The result is passed through unchanged: a failure in every alternative fails this rule with
    // no partial match.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_SPATIAL_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // PAD_INDEX EQ_sign on_off
  private static boolean spatial_index_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PAD_INDEX);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The value after PAD_INDEX EQ_sign is delegated to on_off, so it accepts exactly what that
    // rule accepts.
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILLFACTOR EQ_sign NUMBER
  private static boolean spatial_index_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILLFACTOR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // FILLFACTOR accepts whatever parseNumber accepts, because this rule applies no bound of its
    // own.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SORT_IN_TEMPDB EQ_sign on_off
  private static boolean spatial_index_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SORT_IN_TEMPDB);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // SORT_IN_TEMPDB shares on_off with PAD_INDEX, so a change to on_off affects both options.
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA_COMPRESSION EQ_sign (NONE | ROW | PAGE)
  private static boolean single_partition_rebuild_index_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_partition_rebuild_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DATA_COMPRESSION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // Only NONE, ROW or PAGE complete the option; any other token after EQ_sign fails
    // DATA_COMPRESSION as a whole.
    result_ = result_ && single_partition_rebuild_index_option_2_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | ROW | PAGE
  private static boolean single_partition_rebuild_index_option_2_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_partition_rebuild_index_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NONE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ROW);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PAGE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
