package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdlParsing {

  // ORA_STORE ORA_AS (securefile | basicfile)? ORA_LOB identifier (ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN)?
  static boolean varray_storage_clause(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, so input nested deeper than it allows fails the rule
    // instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause")) return false;
    // Fails at once when the next token is not ORA_STORE, before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1 means a matched ORA_STORE alone commits the clause; a missing ORA_AS is reported
    // as an error rather than undoing the match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS});
    // Once pinned, the rule returns true at the end even if later parts fail (see the return), so
    // a half-typed clause keeps its node and shows errors instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, varray_storage_clause_2(builder_, level_ + 1));
    // result_ is tested last, so ORA_LOB is still tried after an earlier part failed; parsing goes
    // on past the first error as long as the clause is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1)) && result_;
    // varray_storage_clause_5 is optional and returns true unless the recursion guard trips, so
    // only earlier parts can make result_ false here.
    result_ = pinned_ && varray_storage_clause_5(builder_, level_ + 1) && result_;
    // A null element type adds no node of its own; the parsed tokens attach to the caller's node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (securefile | basicfile)?
  private static boolean varray_storage_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_2")) return false;
    // The inner result is ignored; if neither keyword is present, its section is undone and
    // nothing is consumed.
    varray_storage_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // securefile | basicfile
  private static boolean varray_storage_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN)?
  private static boolean varray_storage_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_5")) return false;
    // Optional group: a missing or broken parenthesised list is dropped and this still returns
    // true.
    varray_storage_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN
  private static boolean varray_storage_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | column_alias_definition
  static boolean view_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // table_constraint is tried first; column_alias_definition is tried only when no constraint
    // matched at this position.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_WITHOUT | ORA_WITH
  static boolean with_without(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_without")) return false;
    // Either keyword may start the rule; any other token fails it without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITHOUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XDB ORA_DOT)? ORA_XMLINDEX
  //   local_partition_parameters?
  //   parallel_clause?
  //   parameters_with_string?
  static boolean xmlindex_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part")) return false;
    // ORA_XDB is accepted as a first token because the "XDB." prefix is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_XDB, OraTypes.ORA_XMLINDEX})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = xmlindex_clause_part_0(builder_, level_ + 1);
    // ORA_XMLINDEX is required. If ORA_XDB is not followed by ORA_DOT, the prefix is undone, this
    // check fails on ORA_XDB, and the whole rule fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLINDEX);
    // The three trailing parts are optional and always succeed, so only the prefix and
    // ORA_XMLINDEX decide the result.
    result_ = result_ && xmlindex_clause_part_2(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_3(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XDB ORA_DOT)?
  private static boolean xmlindex_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_0")) return false;
    xmlindex_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_XDB ORA_DOT
  private static boolean xmlindex_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XDB);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DOT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // local_partition_parameters?
  private static boolean xmlindex_clause_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_2")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean xmlindex_clause_part_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_3")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string?
  private static boolean xmlindex_clause_part_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_4")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  // ORA_OF ORA_XMLTYPE
  //   (ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN)?
  //   (ORA_XMLTYPE xmltype_storage)?
  //   xmlschema_spec?
  //   xmltype_virtual_columns?
  //   object_table_tail?
  static boolean xmltype_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means no pinning: ORA_OF without ORA_XMLTYPE fails the rule, and the marker is undone
    // so other alternatives starting with ORA_OF can be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_OF, OraTypes.ORA_XMLTYPE});
    // Parts 2 to 6 are all optional, so once "OF XMLTYPE" matched this rule always succeeds.
    result_ = result_ && xmltype_table_2(builder_, level_ + 1);
    result_ = result_ && xmltype_table_3(builder_, level_ + 1);
    result_ = result_ && xmltype_table_4(builder_, level_ + 1);
    result_ = result_ && xmltype_table_5(builder_, level_ + 1);
    result_ = result_ && xmltype_table_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN)?
  private static boolean xmltype_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_2")) return false;
    xmltype_table_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN
  private static boolean xmltype_table_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XMLTYPE xmltype_storage)?
  private static boolean xmltype_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_3")) return false;
    xmltype_table_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_XMLTYPE xmltype_storage
  private static boolean xmltype_table_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLTYPE);
    result_ = result_ && OraDdl2Parsing.xmltype_storage(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmlschema_spec?
  private static boolean xmltype_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_4")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // xmltype_virtual_columns?
  private static boolean xmltype_table_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_5")) return false;
    xmltype_virtual_columns(builder_, level_ + 1);
    return true;
  }

  // object_table_tail?
  private static boolean xmltype_table_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_6")) return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_OF ORA_XMLTYPE
  //   xmlschema_spec?
  //   ORA_WITH ORA_OBJECT ORA_IDENTIFIER
  //   (ORA_DEFAULT | value_paren_expression)
  public static boolean xmltype_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1: matching ORA_OF commits the view clause, unlike xmltype_table where the same
    // two tokens are not pinned.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{OraTypes.ORA_OF, OraTypes.ORA_XMLTYPE});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, xmltype_view_clause_2(builder_, level_ + 1));
    // Pin -1 reports each missing token of "WITH OBJECT <identifier>" as an error but does not pin
    // inside this token group.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_OBJECT, OraTypes.ORA_IDENTIFIER})) && result_;
    // The DEFAULT-or-expression part is required; if it fails, result_ becomes false, but the
    // pinned clause still returns true with an error.
    result_ = pinned_ && xmltype_view_clause_6(builder_, level_ + 1) && result_;
    // Unlike the helper rules, this one produces its own ORA_XMLTYPE_VIEW_CLAUSE node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_XMLTYPE_VIEW_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // xmlschema_spec?
  private static boolean xmltype_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause_2")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // ORA_DEFAULT | value_paren_expression
  private static boolean xmltype_view_clause_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    // value_paren_expression is tried only when the next token is not ORA_DEFAULT.
    if (!result_) result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_VIRTUAL ORA_COLUMNS
  //   ORA_LEFT_PAREN xmlvirtual_column_definition (ORA_COMMA xmlvirtual_column_definition)*
  //   ORA_RIGHT_PAREN
  static boolean xmltype_virtual_columns(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VIRTUAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_VIRTUAL, OraTypes.ORA_COLUMNS});
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    // After the first definition, each further definition needs a leading ORA_COMMA; a trailing
    // comma fails that repetition and is left for ORA_RIGHT_PAREN to reject.
    result_ = result_ && xmltype_virtual_columns_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA xmlvirtual_column_definition)*
  private static boolean xmltype_virtual_columns_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns_4")) return false;
    // The position is recorded before each pass so the guard below can see whether the pass
    // consumed anything.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!xmltype_virtual_columns_4_0(builder_, level_ + 1)) break;
      // Stops the loop when a pass matched without moving the position, which would otherwise loop
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "xmltype_virtual_columns_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // ORA_COMMA xmlvirtual_column_definition
  private static boolean xmltype_virtual_columns_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier ORA_AS ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN
  public static boolean xmlvirtual_column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlvirtual_column_definition")) return false;
    boolean result_ = false;
    // The frame name is the text used in error messages when a column definition is expected here.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<xmlvirtual column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Produces an ORA_COLUMN_DEFINITION node rather than a type of its own; pinned is false, so a
    // partial match is undone.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // Recover parser
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Each wrapper adds 1 to level_ so the recursion guard also counts calls made through these
      // shared parser objects.
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // Parser that consumes the SCHEMA keyword, ignoring case
  final static GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Matches by token text regardless of case, not by token type, so a token whose text is
      // "schema" in any case is accepted here.
      return SqlGeneratedParserUtil.consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
    }
  };

  // Generic parser that wraps trigger_body
  final static GeneratedParserUtilBase.Parser trigger_body_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraDdlParsing.trigger_body(builder_, level_ + 1);
    }
  };

}
