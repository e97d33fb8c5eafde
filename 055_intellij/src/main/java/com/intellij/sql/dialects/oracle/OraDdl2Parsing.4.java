package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent parsing of Oracle DDL fragments (ALTER DATABASE, ALTER DATABASE LINK, datafile
 * and dimension clauses). Each method gets the current depth l and passes l + 1 to nested rules so
 * recursion_guard_ can stop runaway nesting. A failed simple section is rolled back by
 * exit_section_, so its tokens stay unconsumed.
 */
public class OraDdl2Parsing {

  /**
   * LIMIT followed by a number. Both parts are needed, otherwise the section is rolled back.
   */
  private static boolean alter_collection_clauses_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_collection_clauses_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_LIMIT);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * ELEMENT TYPE followed by a data type.
   */
  private static boolean alter_collection_clauses_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_collection_clauses_1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, ORA_ELEMENT, ORA_TYPE);
    r = r && OraPlParsing.data_type(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean alter_database_link_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_link_statement")) return false;
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_ALTER);
    r = r && alter_database_link_statement_1(b, l + 1);
    // The pin is set only after ALTER DATABASE LINK, so a plain ALTER of something else fails
    // cleanly and leaves the other ALTER statements free to match.
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE));
    // The TO/authentication part is tried even when the link reference failed, because the
    // statement is already pinned and parsing should continue past the error. The trailing "&& r"
    // keeps the earlier failure in the result.
    r = p && alter_database_link_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_ALTER_DATABASE_LINK_STATEMENT, r, p, null);
    // Once pinned, the method returns true even on a partial match, so callers do not try another
    // statement alternative. The ORA_ALTER_DATABASE_LINK_STATEMENT node is still produced, with
    // errors inside it.
    return r || p;
  }

  private static boolean alter_database_link_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_link_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DATABASE, ORA_LINK);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_database_link_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_link_statement_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = alter_database_link_statement_3_0(b, l + 1);
    // This accepts either CONNECT TO user IDENTIFIED BY ... with optional trailing authentication,
    // or the authentication clause alone.
    if (!r) r = dblink_authentication(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_database_link_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_link_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_CONNECT, ORA_TO);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    r = r && OraOtherParsing.identified_by_clause(b, l + 1);
    r = r && alter_database_link_statement_3_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * The authentication clause is optional here, so its result is ignored and the method always
   * returns true.
   */
  private static boolean alter_database_link_statement_3_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_link_statement_3_0_4")) return false;
    dblink_authentication(b, l + 1);
    return true;
  }

  public static boolean alter_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_statement")) return false;
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ORA_ALTER, ORA_DATABASE);
    p = r;
    // The database name is optional, so this step always succeeds. report_error_ only matters if
    // that ever changes.
    r = r && report_error_(b, alter_database_statement_2(b, l + 1));
    r = p && alter_database_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_ALTER_DATABASE_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean alter_database_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_statement_2")) return false;
    parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    return true;
  }

  /**
   * These alternatives are tried in order and the first match wins. If you reorder them, a clause
   * whose leading tokens also start a later one will take the input first.
   */
  private static boolean alter_database_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_database_statement_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = startup_clauses(b, l + 1);
    if (!r) r = recovery_clauses(b, l + 1);
    if (!r) r = database_file_clauses(b, l + 1);
    if (!r) r = logfile_clauses(b, l + 1);
    if (!r) r = controlfile_clauses(b, l + 1);
    if (!r) r = standby_database_clauses(b, l + 1);
    if (!r) r = default_settings_clauses(b, l + 1);
    if (!r) r = instance_clauses(b, l + 1);
    if (!r) r = security_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean alter_datafile_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause")) return false;
    if (!nextTokenIs(b, ORA_DATAFILE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_DATAFILE);
    p = r;
    // The first file may be a string or a number. Later ones come in ", file" pairs in
    // alter_datafile_clause_2.
    r = r && report_error_(b, string_or_number(b, l + 1));
    // The file list and the action after it are still tried after an earlier failure, which keeps
    // the parse going once DATAFILE is consumed.
    r = p && report_error_(b, alter_datafile_clause_2(b, l + 1)) && r;
    r = p && alter_datafile_clause_3(b, l + 1) && r;
    // No element type is passed, so a datafile clause adds its children to the enclosing node
    // instead of wrapping them in its own node.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean alter_datafile_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_2")) return false;
    // Zero or more ", file" items. The method always succeeds, even when no comma follows.
    while (true) {
      int c = current_position_(b);
      if (!alter_datafile_clause_2_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed no tokens, so an element that matches empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(b, "alter_datafile_clause_2", c)) break;
    }
    return true;
  }

  private static boolean alter_datafile_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && string_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * This is the action applied to the listed datafiles: ONLINE, OFFLINE [FOR DROP], RESIZE size,
   * an autoextend clause, or END BACKUP.
   */
  private static boolean alter_datafile_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ONLINE);
    if (!r) r = alter_datafile_clause_3_1(b, l + 1);
    if (!r) r = alter_datafile_clause_3_2(b, l + 1);
    if (!r) r = autoextend_clause(b, l + 1);
    if (!r) r = parseTokens(b, 0, ORA_END, ORA_BACKUP);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_datafile_clause_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OFFLINE);
    r = r && alter_datafile_clause_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * FOR DROP is optional after OFFLINE, so failure here is ignored.
   */
  private static boolean alter_datafile_clause_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_1_1")) return false;
    parseTokens(b, 0, ORA_FOR, ORA_DROP);
    return true;
  }

  private static boolean alter_datafile_clause_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_RESIZE);
    r = r && size_with_measure(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * COMPILE, ADD of a level, hierarchy, attribute or extended attribute, or DROP of one of these.
   */
  static boolean alter_dimension_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMPILE);
    if (!r) r = alter_dimension_instruction_1(b, l + 1);
    if (!r) r = alter_dimension_instruction_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ADD);
    r = r && alter_dimension_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = dimension_level_definition(b, l + 1);
    if (!r) r = dimension_hierarchy_definition(b, l + 1);
    if (!r) r = dimension_attribute_definition(b, l + 1);
    if (!r) r = extended_attribute_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DROP);
    r = r && alter_dimension_instruction_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * DROP LEVEL, DROP HIERARCHY or DROP ATTRIBUTE, each followed by the name of the dropped item.
   */
  private static boolean alter_dimension_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = alter_dimension_instruction_2_1_0(b, l + 1);
    if (!r) r = alter_dimension_instruction_2_1_1(b, l + 1);
    if (!r) r = alter_dimension_instruction_2_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEVEL);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    r = r && alter_dimension_instruction_2_1_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * The RESTRICT or CASCADE after a dropped level is optional.
   */
  private static boolean alter_dimension_instruction_2_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2")) return false;
    alter_dimension_instruction_2_1_0_2_0(b, l + 1);
    return true;
  }

  private static boolean alter_dimension_instruction_2_1_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_RESTRICT);
    if (!r) r = consumeToken(b, ORA_CASCADE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_HIERARCHY);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_HIERARCHY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_2_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ATTRIBUTE);
    r = r && OraGeneratedParser.dimenstion_attribute_ref(b, l + 1);
    r = r && alter_dimension_instruction_2_1_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * The LEVEL part after DROP ATTRIBUTE is optional, so this always succeeds.
   */
  private static boolean alter_dimension_instruction_2_1_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_2_2")) return false;
    alter_dimension_instruction_2_1_2_2_0(b, l + 1);
    return true;
  }

  private static boolean alter_dimension_instruction_2_1_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_2_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEVEL);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    r = r && alter_dimension_instruction_2_1_2_2_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_dimension_instruction_2_1_2_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_2_2_0_2")) return false;
    alter_dimension_instruction_2_1_2_2_0_2_0(b, l + 1);
    return true;
  }

}
