/*
 * Parses DB2 data-definition statements into PSI nodes with the Grammar-Kit builder helpers, as
 * recursive-descent rules. The entry rule ddl_statement reaches create_statement and the ALTER,
 * DROP, GRANT and REVOKE rules of Db2Ddl2Parsing. Most CREATE rules go through the private create
 * helper. It consumes CREATE, an optional OR REPLACE and a fixed head of keywords, pins there, and
 * passes the rest to a tail parser. Small combinators at the end (tokens, oneOf, opt, list,
 * parenList, repeat) decide how much input stays consumed when a part fails. A section that ends
 * unmatched and unpinned rolls the builder back, so alternatives can be tried in turn from the
 * same token.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The DB2 DDL rules the other rule classes call: the DDL statement (CREATE of every kind, ALTER, DROP, GRANT, REVOKE),
 * the CREATE statements, and the clauses, options and data types the ALTER and routine rules share with them. Each rule
 * takes the builder and the nesting level and answers whether it matched; an optional rule (its name says so, or the
 * callers take it as such) always matches.
 */
public class Db2DdlParsing {

  /* ********************************************************** */
  // create_statement | alter_statement | drop_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // Once the nesting level passes the builder's limit, recursion_guard_ marks an error and
    // answers false, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // This only looks at the next token. Without one of the five keywords, no alternative is tried
    // and no marker is made.
    if (!nextTokenIs(b, "", DB2_ALTER, DB2_CREATE, DB2_DROP, DB2_GRANT, DB2_REVOKE)) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    // The alternatives run in turn until one matches. Each later one starts from the same token,
    // because an unpinned rule that fails has already rolled its input back.
    boolean r = create_statement(b, l + 1);
    if (!r) r = Db2Ddl2Parsing.alter_statement(b, l + 1);
    if (!r) r = Db2Ddl2Parsing.drop_statement(b, l + 1);
    if (!r) r = Db2Ddl2Parsing.grant_statement(b, l + 1);
    if (!r) r = Db2Ddl2Parsing.revoke_statement(b, l + 1);
    // The DDL node is made only when r holds. The section is unpinned (false), so a miss rolls the
    // builder back to the marker and the caller sees nothing consumed.
    exit_section_(b, l, m, DB2_DDL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE followed by the object of one of the statements below, tried in order: a longer head before the one it
  // begins with (INDEX EXTENSION before INDEX, FUNCTION MAPPING before FUNCTION, TYPE MAPPING before TYPE)
  public static boolean create_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    boolean r = create_table_statement(b, l + 1);
    // CREATE GLOBAL TEMPORARY TABLE does not have TABLE right after CREATE, so
    // create_table_statement fails on GLOBAL, rolls back, and this rule gets the statement.
    if (!r) r = create_global_temporary_table_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    // A rule built on create pins after its head and then answers true even when its body has
    // errors, so the first alternative whose head matches ends the chain. For CREATE INDEX
    // EXTENSION e ..., this rule takes both head words and pins. With create_index_statement
    // first, it would pin after INDEX and read EXTENSION as the index name.
    if (!r) r = create_index_extension_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_variable_statement(b, l + 1);
    if (!r) r = create_module_statement(b, l + 1);
    if (!r) r = create_tablespace_statement(b, l + 1);
    if (!r) r = create_bufferpool_statement(b, l + 1);
    // The three-word head DATABASE PARTITION GROUP is all or nothing: on CREATE DATABASE mydb it
    // fails and rolls back, leaving the statement for create_database_statement. In the other
    // order, the database rule would pin on DATABASE and take PARTITION as the name.
    if (!r) r = create_database_partition_group_statement(b, l + 1);
    if (!r) r = create_database_statement(b, l + 1);
    if (!r) r = Db2PlParsing.create_function_mapping_statement(b, l + 1);
    if (!r) r = Db2PlParsing.create_function_statement(b, l + 1);
    if (!r) r = Db2PlParsing.create_procedure_statement(b, l + 1);
    if (!r) r = create_method_statement(b, l + 1);
    if (!r) r = Db2PlParsing.create_type_mapping_statement(b, l + 1);
    if (!r) r = Db2PlParsing.nodef_create_type_mapping_statement(b, l + 1);
    if (!r) r = Db2PlParsing.create_type_statement(b, l + 1);
    if (!r) r = create_transform_statement(b, l + 1);
    if (!r) r = create_nickname_statement(b, l + 1);
    if (!r) r = create_server_statement(b, l + 1);
    if (!r) r = create_wrapper_statement(b, l + 1);
    if (!r) r = create_user_mapping_statement(b, l + 1);
    if (!r) r = create_audit_policy_statement(b, l + 1);
    if (!r) r = create_event_monitor_statement(b, l + 1);
    if (!r) r = create_histogram_template_statement(b, l + 1);
    if (!r) r = create_security_label_component_statement(b, l + 1);
    if (!r) r = create_security_label_statement(b, l + 1);
    if (!r) r = create_security_policy_statement(b, l + 1);
    if (!r) r = create_service_class_statement(b, l + 1);
    if (!r) r = create_threshold_statement(b, l + 1);
    if (!r) r = create_trusted_context_statement(b, l + 1);
    if (!r) r = create_work_action_set_statement(b, l + 1);
    if (!r) r = create_work_class_set_statement(b, l + 1);
    if (!r) r = create_workload_statement(b, l + 1);
    exit_section_(b, l, m, DB2_CREATE_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref (table_element_list (AS create_table_as_select_tail)? | AS create_table_as_select_tail
  //   | LIKE table_ref copy_option* | OF type_ref) table_option*
  public static boolean create_table_statement(PsiBuilder b, int l) {
    // The false flag turns off OR REPLACE. On CREATE OR REPLACE TABLE, the head TABLE meets OR and
    // fails, so the whole attempt rolls back.
    return create(b, l, DB2_CREATE_TABLE_STATEMENT, false, new IElementType[]{DB2_TABLE}, SQL_TABLE_REFERENCE, Db2DdlParsing::table_body);
  }

  private static boolean table_body(PsiBuilder b, int l) {
    boolean r;
    // The first token picks the form: '(' for an element list, optionally followed by AS and a
    // query, or else AS, LIKE or OF. Any other token answers false, which create still turns into
    // a pinned statement with an error after the name.
    if (nextTokenIs(b, DB2_LEFT_PAREN)) {
      r = table_element_list(b, l);
      // After an element list, AS is optional. Once AS is consumed, the parenthesised query is
      // required and its failure is reported here.
      if (r && consumeToken(b, DB2_AS)) r = report_error_(b, create_table_as_select_tail(b, l));
    }
    else if (consumeToken(b, DB2_AS)) r = create_table_as_select_tail(b, l);
    else if (consumeToken(b, DB2_LIKE)) r = parseReference(b, l, SQL_TABLE_REFERENCE) && repeat(b, l, Db2DdlParsing::copy_option);
    else if (consumeToken(b, DB2_OF)) r = parseReference(b, l, SQL_TYPE_REFERENCE);
    else return false;
    // repeat always answers true, so table options can only add tokens. They never turn a matched
    // body into a miss.
    return r && repeat(b, l, Db2DdlParsing::table_option);
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element_list")) return false;
    // parenList pins on '(', so once '(' is taken this answers true even when an element or ')' is
    // missing, and the error stays in the tree.
    return parenList(b, l, Db2DdlParsing::table_element);
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element")) return false;
    // table_constraint answers false at once unless the element starts with CONSTRAINT, PRIMARY,
    // UNIQUE, FOREIGN or CHECK, so every other element falls to column_definition.
    return table_constraint(b, l + 1) || column_definition(b, l + 1);
  }

  // in_tablespace_clause | (INDEX | LONG) in_tablespace_clause | distribution_clause | partitioning_clause
  //   | ORGANIZE BY ... | COMPRESS ... | VALUE COMPRESSION | DATA CAPTURE (NONE | CHANGES) | ccsid_table_option
  //   | NOT LOGGED INITIALLY | WITH RESTRICT ON DROP | SECURITY POLICY policy_ref | APPEND on_off | [NOT] VOLATILE ...
  static boolean table_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_option")) return false;
    // Where an option needs more than one word, its branch consumes the first word and checks the
    // rest. If the rest fails, this section gives every consumed token back, so repeat in
    // table_body stops cleanly in front of the unknown option.
    Marker m = enter_section_(b);
    boolean r;
    // && binds tighter than ||. The COMPRESS branch therefore accepts COMPRESS NO, or COMPRESS YES
    // with an optional ADAPTIVE or STATIC. The NOT branch accepts NOT LOGGED INITIALLY or NOT
    // VOLATILE [CARDINALITY]. A bare VOLATILE reaches the last branch, and any other token fails
    // there.
    if (nextTokenIs(b, DB2_IN)) r = in_tablespace_clause(b, l + 1);
    else if (consumeToken(b, DB2_INDEX) || consumeToken(b, DB2_LONG)) r = in_tablespace_clause(b, l + 1);
    else if (nextTokenIs(b, "", DB2_DISTRIBUTE, DB2_PARTITIONING)) r = distribution_clause(b, l + 1);
    else if (nextTokenIs(b, DB2_PARTITION)) r = partitioning_clause(b, l + 1);
    else if (consumeToken(b, DB2_ORGANIZE)) r = consumeToken(b, DB2_BY) && organize_by_tail(b, l + 1);
    else if (consumeToken(b, DB2_COMPRESS)) r = consumeToken(b, DB2_NO) || consumeToken(b, DB2_YES) && opt(oneOf(b, DB2_ADAPTIVE, DB2_STATIC));
    else if (consumeToken(b, DB2_VALUE)) r = consumeToken(b, DB2_COMPRESSION);
    else if (consumeToken(b, DB2_DATA)) r = consumeToken(b, DB2_CAPTURE) && oneOf(b, DB2_NONE, DB2_CHANGES);
    else if (nextTokenIs(b, DB2_CCSID)) r = ccsid_table_option(b, l + 1);
    else if (consumeToken(b, DB2_NOT)) r = tokens(b, DB2_LOGGED, DB2_INITIALLY) || volatile_tail(b);
    else if (consumeToken(b, DB2_WITH)) r = tokens(b, DB2_RESTRICT, DB2_ON, DB2_DROP);
    else if (consumeToken(b, DB2_SECURITY)) r = consumeToken(b, DB2_POLICY) && parseReference(b, l + 1, DB2_POLICY_REFERENCE);
    else if (consumeToken(b, DB2_APPEND)) r = on_off(b, l + 1);
    else r = volatile_tail(b);
    // No node type is given, so a matched option leaves its tokens directly in the table
    // statement's node.
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean volatile_tail(PsiBuilder b) {
    // VOLATILE followed by an optional CARDINALITY. It is shared by the NOT VOLATILE branch and
    // the bare VOLATILE fallback.
    return consumeToken(b, DB2_VOLATILE) && opt(consumeToken(b, DB2_CARDINALITY));
  }

  // (ROW | COLUMN) | KEY SEQUENCE '(' ... ')' | DIMENSIONS? '(' (column_ref | '(' column_list ')') (',' ...)* ')'
  private static boolean organize_by_tail(PsiBuilder b, int l) {
    // ORGANIZE BY ROW or ORGANIZE BY COLUMN ends here. KEY SEQUENCE is followed by a parenthesised
    // list of key ranges. Everything else is the dimensions form.
    if (oneOf(b, DB2_ROW, DB2_COLUMN)) return true;
    if (tokens(b, DB2_KEY, DB2_SEQUENCE)) return parenList(b, l, Db2DdlParsing::key_sequence_item);
    // The result of consuming DIMENSIONS is ignored, so ORGANIZE BY (c1, (c2, c3)) and ORGANIZE BY
    // DIMENSIONS (c1) both reach the same list.
    consumeToken(b, DB2_DIMENSIONS);
    // Each item tries a column list before a single column reference.
    return parenList(b, l, (b1, l1) -> Db2GeneratedParser.column_list_as_ref_list(b1, l1) || parseReference(b1, l1, SQL_COLUMN_REFERENCE));
  }

  // column_ref STARTING FROM? number ENDING AT? number
  private static boolean key_sequence_item(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // For example, c1 STARTING FROM 1 ENDING AT 100, where FROM and AT may be left out and
    // signed_number also allows -5. A missing part makes the section roll back the whole item, so
    // parenList sees it as unmatched and reports it.
    boolean r = parseReference(b, l, SQL_COLUMN_REFERENCE) && consumeToken(b, DB2_STARTING) && opt(consumeToken(b, DB2_FROM)) &&
                signed_number(b, l) && consumeToken(b, DB2_ENDING) && opt(consumeToken(b, DB2_AT)) && signed_number(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  // (INCLUDING | EXCLUDING) (COLUMN? DEFAULTS | IDENTITY (COLUMN ATTRIBUTES)?)
  private static boolean copy_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = oneOf(b, DB2_INCLUDING, DB2_EXCLUDING);
    // INCLUDING or EXCLUDING is followed by either [COLUMN] DEFAULTS or IDENTITY [COLUMN
    // ATTRIBUTES], such as EXCLUDING IDENTITY COLUMN ATTRIBUTES. A partly read option is given
    // back by the section.
    r = r && (opt(consumeToken(b, DB2_COLUMN)) && consumeToken(b, DB2_DEFAULTS) ||
              consumeToken(b, DB2_IDENTITY) && opt(tokens(b, DB2_COLUMN, DB2_ATTRIBUTES)));
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '(' [WITH ...] query_expression ')' (WITH NO? DATA | DEFINITION ONLY | DATA INITIALLY (DEFERRED | IMMEDIATE)
  //   REFRESH (DEFERRED | IMMEDIATE) ...)? as_option*
  public static boolean create_table_as_select_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_as_select_tail")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // subquery is pinned on '(', so once '(' is there the tail counts as matched. The options
    // after it cannot change that, and the method answers r || p.
    boolean r = subquery(b, l + 1);
    boolean p = r;
    // repeat always answers true, so this step only consumes options such as WITH NO DATA or
    // DEFINITION ONLY; r is left as it was.
    r = p && repeat(b, l + 1, Db2DdlParsing::as_select_option) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean as_select_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    // A token that starts none of the named branches goes to copy_option. That rule fails on
    // anything but INCLUDING or EXCLUDING, the section restores the token, and repeat ends.
    if (consumeToken(b, DB2_WITH)) r = opt(consumeToken(b, DB2_NO)) && consumeToken(b, DB2_DATA);
    else if (consumeToken(b, DB2_DEFINITION)) r = consumeToken(b, DB2_ONLY);
    else if (consumeToken(b, DB2_DATA)) {
      // For example, DATA INITIALLY DEFERRED REFRESH IMMEDIATE. Both timings come from
      // immediate_deferred, so each may be either word.
      r = consumeToken(b, DB2_INITIALLY) && immediate_deferred(b, l) && consumeToken(b, DB2_REFRESH) && immediate_deferred(b, l);
    }
    else if (nextTokenIs(b, "", DB2_ENABLE, DB2_DISABLE)) r = enable_disable(b, l) && tokens(b, DB2_QUERY, DB2_OPTIMIZATION);
    else if (consumeToken(b, DB2_MAINTAINED)) r = consumeToken(b, DB2_BY) && oneOf(b, DB2_SYSTEM, DB2_USER, DB2_FEDERATED_TOOL, DB2_REPLICATION);
    else r = copy_option(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' with_clause? query_expression ')'
  private static boolean subquery(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_LEFT_PAREN);
    boolean p = r;
    // A WITH clause is read only when WITH is next, and r then takes its result. The query is
    // still parsed afterwards, because the next step is guarded by p, not by r.
    if (nextTokenIs(b, DB2_WITH)) r = report_error_(b, Db2DmlParsing.with_clause(b, l + 1));
    r = p && report_error_(b, Db2DmlParsing.query_expression(b, l + 1)) && r;
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Pinned on '(': a missing query or ')' is reported, but true is answered, so the CREATE TABLE
    // ... AS tail does not fall back to other forms.
    return r || p;
  }

  /* ********************************************************** */
  // CREATE GLOBAL TEMPORARY TABLE table_ref temp_table_definition_tail
  public static boolean create_global_temporary_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_global_temporary_table_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // nextTokenIs only peeks, so GLOBAL stays in the input for
    // Db2PlParsing.global_temporary_table_definition to read.
    boolean r = consumeToken(b, DB2_CREATE) && nextTokenIs(b, DB2_GLOBAL) && Db2PlParsing.global_temporary_table_definition(b, l + 1);
    // Unpinned (false): if the definition fails, everything from CREATE on is rolled back and
    // create_statement tries its later alternatives.
    exit_section_(b, l, m, DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT, r, false, null);
    return r;
  }

  // (table_element_list | LIKE table_ref copy_option* | AS create_table_as_select_tail) temp_table_option*
  public static boolean temp_table_definition_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "temp_table_definition_tail")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The first token picks one of three forms. Without '(' or LIKE, AS is required, and a missing
    // AS fails the tail and rolls it back. Unlike table_body, LIKE takes no copy options here, but
    // copy_option is itself a temp-table option, so LIKE t INCLUDING DEFAULTS still parses through
    // the repeat that follows.
    if (nextTokenIs(b, DB2_LEFT_PAREN)) r = table_element_list(b, l + 1);
    else if (consumeToken(b, DB2_LIKE)) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    else r = consumeToken(b, DB2_AS) && create_table_as_select_tail(b, l + 1);
    r = r && repeat(b, l + 1, Db2DdlParsing::temp_table_option);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS | NOT LOGGED (ON ROLLBACK (DELETE | PRESERVE) ROWS)? | LOGGED | WITH REPLACE
  //   | in_tablespace_clause | distribution_clause | copy_option
  private static boolean temp_table_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    // on_commit_or_rollback_tail takes COMMIT or ROLLBACK after ON, so ON COMMIT PRESERVE ROWS and
    // ON ROLLBACK DELETE ROWS both reach it.
    if (consumeToken(b, DB2_ON)) r = on_commit_or_rollback_tail(b);
    else if (consumeToken(b, DB2_NOT)) {
      r = consumeToken(b, DB2_LOGGED);
      if (r) {
        // The ON ROLLBACK part after NOT LOGGED has a section of its own. An incomplete one is
        // given back by itself, and NOT LOGGED still counts as a match because r stays true.
        Marker n = enter_section_(b);
        boolean rollback = consumeToken(b, DB2_ON) && on_commit_or_rollback_tail(b);
        exit_section_(b, n, null, rollback);
      }
    }
    else if (consumeToken(b, DB2_LOGGED)) r = true;
    else if (consumeToken(b, DB2_WITH)) r = consumeToken(b, DB2_REPLACE);
    else if (nextTokenIs(b, DB2_IN)) r = in_tablespace_clause(b, l);
    else if (nextTokenIs(b, "", DB2_DISTRIBUTE, DB2_PARTITIONING)) r = distribution_clause(b, l);
    else r = copy_option(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COMMIT | ROLLBACK) (DELETE | PRESERVE) ROWS
  private static boolean on_commit_or_rollback_tail(PsiBuilder b) {
    // This has no section of its own, so a partial read is undone by the section of the option
    // that called it.
    return oneOf(b, DB2_COMMIT, DB2_ROLLBACK) && oneOf(b, DB2_DELETE, DB2_PRESERVE) && consumeToken(b, DB2_ROWS);
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] VIEW table_ref column_alias_list? AS with_clause? query_expression
  //   (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  public static boolean create_view_statement(PsiBuilder b, int l) {
    // The true flag lets CREATE OR REPLACE VIEW through. The create helper consumes OR REPLACE
    // when present and accepts its absence.
    return create(b, l, DB2_CREATE_VIEW_STATEMENT, true, new IElementType[]{DB2_VIEW}, SQL_TABLE_REFERENCE, Db2DdlParsing::view_body);
  }

  private static boolean view_body(PsiBuilder b, int l) {
    // Each required part answers false at its first miss, and create, already pinned after VIEW,
    // keeps the statement node. For example, CREATE VIEW v (a, b) AS SELECT ... reads the alias
    // list, AS, then the query.
    if (nextTokenIs(b, DB2_LEFT_PAREN) && !Db2DmlParsing.column_alias_list(b, l)) return false;
    if (!consumeToken(b, DB2_AS)) return false;
    if (nextTokenIs(b, DB2_WITH) && !Db2DmlParsing.with_clause(b, l)) return false;
    // A missing query is reported before false is returned.
    if (!report_error_(b, Db2DmlParsing.query_expression(b, l))) return false;
    Marker m = enter_section_(b);
    // WITH [CASCADED | LOCAL] CHECK OPTION is optional. Its section gives back a partial read, and
    // the body answers true either way once the query has matched.
    boolean check = consumeToken(b, DB2_WITH) && opt(oneOf(b, DB2_CASCADED, DB2_LOCAL)) && tokens(b, DB2_CHECK, DB2_OPTION);
    exit_section_(b, m, null, check);
    return true;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? INDEX index_ref ON table_ref '(' index_column_list ')' index_option*
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // This does not go through create, because an optional UNIQUE stands between CREATE and the
    // head word INDEX.
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_CREATE);
    r = r && opt(consumeToken(b, DB2_UNIQUE)) && consumeToken(b, DB2_INDEX);
    // Pinned after INDEX. From here a missing name, ON or column list is reported, but the
    // statement still answers true.
    boolean p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_INDEX_REFERENCE));
    // r is carried along in each step (... && r) rather than checked first, so a missing index
    // name does not stop ON and the column list from being read.
    r = p && report_error_(b, consumeToken(b, DB2_ON)) && r;
    r = p && report_error_(b, Db2GeneratedParser.table_index_column_list(b, l + 1)) && r;
    r = p && repeat(b, l + 1, Db2DdlParsing::index_option) && r;
    exit_section_(b, l, m, DB2_CREATE_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // INCLUDE column_list_as_ref_list | CLUSTER | EXTEND USING ... | (PCTFREE | LEVEL2 PCTFREE | MINPCTUSED) number
  //   | (ALLOW | DISALLOW) REVERSE SCANS | PAGE SPLIT (SYMMETRIC | HIGH | LOW) | COLLECT ... STATISTICS | COMPRESS yes_no
  //   | in_tablespace_clause | NOT? PARTITIONED | SPECIFICATION ONLY | EXCLUDE NULL KEYS
  private static boolean index_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    // INCLUDE is followed by a column list. PCTFREE and MINPCTUSED share a branch that takes one
    // number, while LEVEL2 must be followed by PCTFREE. NOT is taken only before PARTITIONED. The
    // last branch needs the whole of EXCLUDE NULL KEYS, so any other token ends repeat.
    if (consumeToken(b, DB2_INCLUDE)) r = Db2GeneratedParser.column_list_as_ref_list(b, l);
    else if (consumeToken(b, DB2_CLUSTER)) r = true;
    else if (consumeToken(b, DB2_EXTEND)) {
      // EXTEND USING names an index extension, and the parenthesised argument list after it is
      // optional.
      r = consumeToken(b, DB2_USING) && parseReference(b, l, DB2_INDEX_EXTENSION_REFERENCE) && opt(parenList(b, l, Db2DdlParsing::expression));
    }
    else if (consumeToken(b, DB2_PCTFREE) || consumeToken(b, DB2_MINPCTUSED)) r = parseNumber(b, l);
    else if (consumeToken(b, DB2_LEVEL2)) r = consumeToken(b, DB2_PCTFREE) && parseNumber(b, l);
    else if (nextTokenIs(b, "", DB2_ALLOW, DB2_DISALLOW)) r = allow_disallow(b, l) && tokens(b, DB2_REVERSE, DB2_SCANS);
    else if (consumeToken(b, DB2_PAGE)) r = consumeToken(b, DB2_SPLIT) && oneOf(b, DB2_SYMMETRIC, DB2_HIGH, DB2_LOW);
    else if (consumeToken(b, DB2_COLLECT)) {
      // COLLECT [SAMPLED] [DETAILED] STATISTICS, with SAMPLED and DETAILED taken in that order
      // only.
      r = opt(consumeToken(b, DB2_SAMPLED)) && opt(consumeToken(b, DB2_DETAILED)) && consumeToken(b, DB2_STATISTICS);
    }
    else if (consumeToken(b, DB2_COMPRESS)) r = yes_no(b, l);
    else if (nextTokenIs(b, DB2_IN)) r = in_tablespace_clause(b, l);
    else if (consumeToken(b, DB2_NOT)) r = consumeToken(b, DB2_PARTITIONED);
    else if (consumeToken(b, DB2_PARTITIONED)) r = true;
    else if (consumeToken(b, DB2_SPECIFICATION)) r = consumeToken(b, DB2_ONLY);
    else r = tokens(b, DB2_EXCLUDE, DB2_NULL, DB2_KEYS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean expression(PsiBuilder b, int l) {
    // This wraps the simple-expression call in a method, so rules can pass it as a method
    // reference, as EXTEND USING does with parenList.
    return parseSimpleExpression(b, l, 0);
  }

  /* ********************************************************** */
  // CREATE INDEX EXTENSION index_extension_ref method_parameter_list? FROM SOURCE KEY method_parameter_list
  //   GENERATE KEY USING expression WITH TARGET KEY method_parameter_list SEARCH METHODS search_method+
  public static boolean create_index_extension_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_INDEX_EXTENSION_STATEMENT, false, new IElementType[]{DB2_INDEX, DB2_EXTENSION},
                  DB2_INDEX_EXTENSION_REFERENCE, Db2DdlParsing::index_extension_body);
  }

  private static boolean index_extension_body(PsiBuilder b, int l) {
    // The parameter list after the name is optional and tried only on '('. After it, FROM SOURCE
    // KEY starts the required chain.
    if (nextTokenIs(b, DB2_LEFT_PAREN) && !method_parameter_list(b, l)) return false;
    boolean r = tokens(b, DB2_FROM, DB2_SOURCE, DB2_KEY) && report_error_(b, method_parameter_list(b, l));
    r = r && report_error_(b, tokens(b, DB2_GENERATE, DB2_KEY, DB2_USING)) && report_error_(b, expression(b, l));
    r = r && report_error_(b, tokens(b, DB2_WITH, DB2_TARGET, DB2_KEY)) && report_error_(b, method_parameter_list(b, l));
    r = r && report_error_(b, tokens(b, DB2_SEARCH, DB2_METHODS)) && report_error_(b, search_method(b, l));
    // Each step runs only while r holds, so the first missing part ends the body. At least one
    // search method is required, and more are repeated.
    return r && repeat(b, l, Db2DdlParsing::search_method);
  }

  // WHEN identifier method_parameter_list RANGE THROUGH expression (FILTER USING expression)?
  private static boolean search_method(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // For example, WHEN m (p INTEGER) RANGE THROUGH f(p). Every part but the filter is required,
    // and the section rolls back an incomplete method, so repeat stops in front of it.
    boolean r = consumeToken(b, DB2_WHEN) && parseIdentifier(b, l) && method_parameter_list(b, l) &&
                tokens(b, DB2_RANGE, DB2_THROUGH) && expression(b, l);
    r = r && opt(Db2PlParsing.data_filter(b, l));
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] PUBLIC? (ALIAS | SYNONYM) synonym_ref FOR (TABLE | MODULE | SEQUENCE)? reference
  public static boolean create_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_synonym_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // This does not go through create, because the head has two choices, ALIAS or SYNONYM, after
    // an optional PUBLIC. It pins once either word is taken.
    boolean r = consumeToken(b, DB2_CREATE) && or_replace(b, l + 1) && opt(consumeToken(b, DB2_PUBLIC)) && oneOf(b, DB2_ALIAS, DB2_SYNONYM);
    boolean p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SYNONYM_REFERENCE));
    r = p && report_error_(b, consumeToken(b, DB2_FOR)) && r;
    // The target kind is chosen by an optional keyword: MODULE and SEQUENCE give their own
    // reference types, and otherwise a table reference is read after an optional TABLE. For
    // example, CREATE ALIAS a FOR SEQUENCE s reads s as a sequence reference.
    SqlReferenceElementType target = consumeToken(b, DB2_MODULE) ? DB2_MODULE_REFERENCE :
                                     consumeToken(b, DB2_SEQUENCE) ? SQL_SEQUENCE_REFERENCE : SQL_TABLE_REFERENCE;
    if (target == SQL_TABLE_REFERENCE) consumeToken(b, DB2_TABLE);
    r = p && parseReference(b, l + 1, target) && r;
    exit_section_(b, l, m, DB2_CREATE_SYNONYM_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] SEQUENCE sequence_ref (AS type_element)? sequence_basic_option*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SEQUENCE_STATEMENT, true, new IElementType[]{DB2_SEQUENCE}, SQL_SEQUENCE_REFERENCE, (b1, l1) -> {
      Marker m = enter_section_(b1);
      // AS and its type are wrapped in a section, so an AS with no type after it is given back and
      // the options are still tried. The body always matches, since repeat always answers true.
      boolean as = consumeToken(b1, DB2_AS) && type_element(b1, l1);
      exit_section_(b1, m, null, as);
      return repeat(b1, l1, Db2DdlParsing::sequence_basic_option);
    });
  }

  // START WITH signed_number | INCREMENT BY signed_number | (MINVALUE | MAXVALUE | CACHE) signed_number
  //   | NO (MINVALUE | MAXVALUE | CYCLE | CACHE | ORDER) | CYCLE | ORDER
  public static boolean sequence_basic_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_basic_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // These options are also read inside GENERATED ... AS IDENTITY (...). MINVALUE, MAXVALUE and
    // CACHE take a signed number, while after NO they stand alone, as in NO CYCLE. The section
    // gives back START or INCREMENT that is left without its number.
    if (consumeToken(b, DB2_START)) r = consumeToken(b, DB2_WITH) && signed_number(b, l + 1);
    else if (consumeToken(b, DB2_INCREMENT)) r = consumeToken(b, DB2_BY) && signed_number(b, l + 1);
    else if (oneOf(b, DB2_MINVALUE, DB2_MAXVALUE, DB2_CACHE)) r = signed_number(b, l + 1);
    else if (consumeToken(b, DB2_NO)) r = oneOf(b, DB2_MINVALUE, DB2_MAXVALUE, DB2_CYCLE, DB2_CACHE, DB2_ORDER);
    else r = oneOf(b, DB2_CYCLE, DB2_ORDER);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('-' | '+')? number
  private static boolean signed_number(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // The sign tokens are matched by their text, and at most one is allowed, so START WITH -10
    // reads '-' and then 10.
    boolean r = opt(consumeToken(b, "-") || consumeToken(b, "+")) && parseNumber(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] TRIGGER trigger_ref (NO CASCADE BEFORE | BEFORE | AFTER | INSTEAD OF)
  //   trigger_event (OR trigger_event)* ON table_ref (REFERENCING referencing_item+)? FOR EACH (ROW | STATEMENT)
  //   (MODE DB2SQL)? (NOT SECURED | SECURED)? (WHEN '(' expression ')')? sql_procedure_statement
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_TRIGGER_STATEMENT, true, new IElementType[]{DB2_TRIGGER}, SQL_TRIGGER_REFERENCE, Db2DdlParsing::trigger_body);
  }

  private static boolean trigger_body(PsiBuilder b, int l) {
    // The timings are tried in order: first NO CASCADE BEFORE as a whole, then BEFORE or AFTER,
    // then INSTEAD OF. tokens gives back a partial NO CASCADE, so the later tries see the original
    // input.
    boolean r = tokens(b, DB2_NO, DB2_CASCADE, DB2_BEFORE) || oneOf(b, DB2_BEFORE, DB2_AFTER) || tokens(b, DB2_INSTEAD, DB2_OF);
    // Events are joined by OR, as in INSERT OR UPDATE OF c1, and each event after an OR is
    // required.
    r = report_error_(b, r) && report_error_(b, trigger_event(b, l));
    while (r && consumeToken(b, DB2_OR)) r = report_error_(b, trigger_event(b, l));
    r = r && report_error_(b, consumeToken(b, DB2_ON)) && report_error_(b, parseReference(b, l, SQL_TABLE_REFERENCE));
    // REFERENCING needs at least one item, as in REFERENCING OLD AS o NEW AS n; further items are
    // repeated.
    if (r && consumeToken(b, DB2_REFERENCING)) r = report_error_(b, referencing_item(b, l)) && repeat(b, l, Db2DdlParsing::referencing_item);
    r = r && report_error_(b, tokens(b, DB2_FOR, DB2_EACH)) && report_error_(b, oneOf(b, DB2_ROW, DB2_STATEMENT_TOKEN));
    // MODE DB2SQL and the choice of NOT SECURED or SECURED are optional, and their results are
    // ignored. Only a WHEN condition, once WHEN is taken, can still make r false.
    if (r) {
      tokens(b, DB2_MODE, DB2_DB2SQL);
      if (!tokens(b, DB2_NOT, DB2_SECURED)) consumeToken(b, DB2_SECURED);
      if (consumeToken(b, DB2_WHEN)) {
        r = report_error_(b, consumeToken(b, DB2_LEFT_PAREN)) && report_error_(b, expression(b, l)) &&
            report_error_(b, consumeToken(b, DB2_RIGHT_PAREN));
      }
    }
    // The triggered action is one procedure statement, read only when every earlier required part
    // matched. The create helper keeps the pinned node either way.
    return r && sql_procedure_statement(b, l);
  }

  // INSERT | DELETE | UPDATE (OF column_list)?
  private static boolean trigger_event(PsiBuilder b, int l) {
    // INSERT and DELETE stand alone. UPDATE may add OF and a column list, and that list's section
    // gives back an OF with no columns. After UPDATE the event answers true whatever the OF part
    // did.
    if (oneOf(b, DB2_INSERT, DB2_DELETE)) return true;
    if (!consumeToken(b, DB2_UPDATE)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, DB2_OF) && list(b, l, (b1, l1) -> parseReference(b1, l1, SQL_COLUMN_SHORT_REFERENCE));
    exit_section_(b, m, null, r);
    return true;
  }

  // (OLD | NEW) (ROW | TABLE)? | OLD_TABLE | NEW_TABLE, then AS? identifier
  private static boolean referencing_item(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // && binds tighter than ||. The first choice is OLD or NEW with an optional ROW or TABLE, the
    // second is OLD_TABLE or NEW_TABLE. AS is then optional, but the name is required.
    boolean r = oneOf(b, DB2_OLD, DB2_NEW) && opt(oneOf(b, DB2_ROW, DB2_TABLE)) || oneOf(b, DB2_OLD_TABLE, DB2_NEW_TABLE);
    r = r && opt(consumeToken(b, DB2_AS)) && parseIdentifier(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE SCHEMA (schema_ref (AUTHORIZATION user_ref)? | AUTHORIZATION user_ref) (DATA CAPTURE (NONE | CHANGES))?
  public static boolean create_schema_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SCHEMA_STATEMENT, false, new IElementType[]{DB2_SCHEMA}, null, (b1, l1) -> {
      // No name is passed to create, because the schema name may be left out. AUTHORIZATION first
      // means CREATE SCHEMA AUTHORIZATION u. Otherwise a schema reference is read and may be
      // followed by AUTHORIZATION u; the ternary's else side holds that whole && chain.
      boolean r = consumeToken(b1, DB2_AUTHORIZATION) ? parseReference(b1, l1, SQL_USER_REFERENCE) : parseReference(b1, l1, SQL_SCHEMA_REFERENCE) &&
                  (!consumeToken(b1, DB2_AUTHORIZATION) || parseReference(b1, l1, SQL_USER_REFERENCE));
      // DATA CAPTURE, when present, must be followed by NONE or CHANGES.
      if (r && tokens(b1, DB2_DATA, DB2_CAPTURE)) r = report_error_(b1, oneOf(b1, DB2_NONE, DB2_CHANGES));
      return r;
    });
  }

  // CREATE ROLE role_ref
  public static boolean create_role_statement(PsiBuilder b, int l) {
    // The null tail makes create stop once the role reference is read.
    return create(b, l, DB2_CREATE_ROLE_STATEMENT, false, new IElementType[]{DB2_ROLE}, SQL_ROLE_REFERENCE, null);
  }

  // CREATE [OR REPLACE] variable_definition
  public static boolean create_variable_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_variable_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Unpinned: if variable_definition fails, the whole attempt rolls back, so the later
    // alternatives in create_statement see CREATE again.
    boolean r = consumeToken(b, DB2_CREATE) && or_replace(b, l + 1) && Db2Ddl2Parsing.variable_definition(b, l + 1);
    exit_section_(b, l, m, DB2_CREATE_VARIABLE_STATEMENT, r, false, null);
    return r;
  }

  // type_element ((DEFAULT | CONSTANT) expression)?
  public static boolean variable_definition_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_definition_tail")) return false;
    boolean r = type_element(b, l + 1);
    // The type is required. DEFAULT or CONSTANT, when present, must be followed by an expression,
    // as in INTEGER DEFAULT 0.
    if (r && oneOf(b, DB2_DEFAULT, DB2_CONSTANT)) r = report_error_(b, expression(b, l + 1));
    return r;
  }

  // CREATE [OR REPLACE] MODULE module_ref
  public static boolean create_module_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_MODULE_STATEMENT, true, new IElementType[]{DB2_MODULE}, DB2_MODULE_REFERENCE, null);
  }

  /* ********************************************************** */
  // CREATE (LARGE | REGULAR | (SYSTEM | USER) TEMPORARY)? TABLESPACE tablespace_ref
  //   (IN (DATABASE PARTITION GROUP)? db_partition_group_ref)? (PAGESIZE number K?)? managed_by? tablespace_option*
  public static boolean create_tablespace_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_tablespace_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_CREATE);
    // This does not go through create, because an optional kind stands before TABLESPACE. SYSTEM
    // and USER must be followed by TEMPORARY. tokens gives back a lone SYSTEM, so the TABLESPACE
    // check then fails on it and the attempt rolls back.
    r = r && opt(oneOf(b, DB2_LARGE, DB2_REGULAR) || tokens(b, DB2_SYSTEM, DB2_TEMPORARY) || tokens(b, DB2_USER, DB2_TEMPORARY));
    r = r && consumeToken(b, DB2_TABLESPACE);
    // Pinned after TABLESPACE. The name is required, and the options, which include the IN and
    // PAGESIZE parts, repeat in any order.
    boolean p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE));
    r = p && repeat(b, l + 1, Db2DdlParsing::tablespace_option) && r;
    exit_section_(b, l, m, DB2_CREATE_TABLESPACE_STATEMENT, r, p, null);
    return r || p;
  }

  // IN (DATABASE PARTITION GROUP)? db_partition_group_ref | PAGESIZE number K? | EXTENTSIZE number measure?
  //   | MANAGED BY (AUTOMATIC STORAGE | SYSTEM USING system_container_clause on_db_partitions_clause?
  //   | DATABASE USING database_container_list on_db_partitions_clause?) | tablespace_basic_option | size_basic_option
  private static boolean tablespace_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    if (consumeToken(b, DB2_IN)) {
      // IN may add DATABASE PARTITION GROUP before the group reference; the three words are all or
      // none.
      r = opt(tokens(b, DB2_DATABASE, DB2_PARTITION, DB2_GROUP)) && parseReference(b, l, DB2_DB_PARTITION_GROUP_REFERENCE);
    }
    else if (consumeToken(b, DB2_PAGESIZE)) r = parseNumber(b, l) && opt(consumeToken(b, DB2_K));
    else if (consumeToken(b, DB2_EXTENTSIZE)) r = parseNumber(b, l) && opt(measure(b, l));
    else if (consumeToken(b, DB2_MANAGED)) {
      r = consumeToken(b, DB2_BY);
      // r is carried into each MANAGED BY choice: AUTOMATIC STORAGE, SYSTEM USING containers, or
      // DATABASE USING containers. If BY is missing, r stays false, no later branch consumes
      // anything, and the section gives back MANAGED. Any other option goes to the shared
      // tablespace options and then to the size options.
      if (r && consumeToken(b, DB2_AUTOMATIC)) r = consumeToken(b, DB2_STORAGE);
      else if (r && consumeToken(b, DB2_SYSTEM)) r = consumeToken(b, DB2_USING) && containers(b, l, false);
      else r = r && consumeToken(b, DB2_DATABASE) && consumeToken(b, DB2_USING) && containers(b, l, true);
    }
    else r = tablespace_basic_option(b, l) || size_basic_option(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  // (container_clause on_db_partitions_clause?)+
  private static boolean containers(PsiBuilder b, int l, boolean database) {
    boolean r = false;
    // The flag picks the database container list or the system container clause. At least one
    // container must be read. After each one an ON ... partitions part may follow, and its result
    // is ignored.
    while (database ? Db2Ddl2Parsing.database_container_list(b, l) : Db2Ddl2Parsing.system_container_clause(b, l)) {
      r = true;
      on_db_partitions_clause(b, l);
    }
    // This is false only when the very first container fails.
    return r;
  }

  // PREFETCHSIZE (AUTOMATIC | number measure?) | BUFFERPOOL bufferpool_ref | (OVERHEAD | TRANSFERRATE) (number | INHERIT)
  //   | NO? FILE SYSTEM CACHING | DROPPED TABLE RECOVERY on_off | DATA TAG (number | INHERIT | NONE)
  //   | USING STOGROUP identifier
  public static boolean tablespace_basic_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_basic_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // OVERHEAD and TRANSFERRATE take INHERIT or a number, and a float is tried before an integer,
    // so 7.5 is read whole. NO FILE SYSTEM CACHING and FILE SYSTEM CACHING have separate branches
    // because NO comes first. The last branch needs USING STOGROUP and a name, so any other token
    // fails the option.
    if (consumeToken(b, DB2_PREFETCHSIZE)) r = consumeToken(b, DB2_AUTOMATIC) || parseNumber(b, l + 1) && opt(measure(b, l + 1));
    else if (consumeToken(b, DB2_BUFFERPOOL)) r = parseReference(b, l + 1, DB2_BUFFERPOOL_REFERENCE);
    else if (oneOf(b, DB2_OVERHEAD, DB2_TRANSFERRATE)) r = consumeToken(b, DB2_INHERIT) || parseFloat(b, l + 1) || parseNumber(b, l + 1);
    else if (consumeToken(b, DB2_NO)) r = tokens(b, DB2_FILE, DB2_SYSTEM, DB2_CACHING);
    else if (consumeToken(b, DB2_FILE)) r = tokens(b, DB2_SYSTEM, DB2_CACHING);
    else if (consumeToken(b, DB2_DROPPED)) r = tokens(b, DB2_TABLE, DB2_RECOVERY) && on_off(b, l + 1);
    else if (consumeToken(b, DB2_DATA)) r = consumeToken(b, DB2_TAG) && (oneOf(b, DB2_INHERIT, DB2_NONE) || parseNumber(b, l + 1));
    else r = tokens(b, DB2_USING, DB2_STOGROUP) && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AUTORESIZE yes_no | INITIALSIZE number measure | INCREASESIZE number (PERCENT | measure) | MAXSIZE (number measure | NONE)
  public static boolean size_basic_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "size_basic_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // INITIALSIZE needs a unit (K, M or G) after its number. INCREASESIZE takes PERCENT or a unit,
    // as in INCREASESIZE 10 PERCENT. MAXSIZE takes NONE, or a number with a unit.
    if (consumeToken(b, DB2_AUTORESIZE)) r = yes_no(b, l + 1);
    else if (consumeToken(b, DB2_INITIALSIZE)) r = parseNumber(b, l + 1) && measure(b, l + 1);
    else if (consumeToken(b, DB2_INCREASESIZE)) r = parseNumber(b, l + 1) && (consumeToken(b, DB2_PERCENT) || measure(b, l + 1));
    else r = consumeToken(b, DB2_MAXSIZE) && (consumeToken(b, DB2_NONE) || parseNumber(b, l + 1) && measure(b, l + 1));
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE BUFFERPOOL bufferpool_ref bufferpool_option*
  public static boolean create_bufferpool_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_BUFFERPOOL_STATEMENT, false, new IElementType[]{DB2_BUFFERPOOL}, DB2_BUFFERPOOL_REFERENCE,
                  (b1, l1) -> repeat(b1, l1, Db2DdlParsing::bufferpool_option));
  }

  // immediate_deferred | ALL DBPARTITIONNUMS | DATABASE PARTITION GROUP db_partition_group_ref (',' ...)*
  //   | SIZE (number AUTOMATIC? | AUTOMATIC) | NUMBLOCKPAGES number (BLOCKSIZE number)? | PAGESIZE number K?
  //   | NOT? EXTENDED STORAGE | EXCEPT ON DBPARTITIONNUMS? '(' number_range SIZE number ... ')'
  private static boolean bufferpool_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    // SIZE AUTOMATIC, SIZE 1000 and SIZE 1000 AUTOMATIC all match. DATABASE PARTITION GROUP takes
    // a comma list of groups. NOT is taken only before EXTENDED STORAGE.
    if (nextTokenIs(b, "", DB2_IMMEDIATE, DB2_DEFERRED)) r = immediate_deferred(b, l);
    else if (consumeToken(b, DB2_ALL)) r = consumeToken(b, DB2_DBPARTITIONNUMS);
    else if (consumeToken(b, DB2_DATABASE)) {
      r = tokens(b, DB2_PARTITION, DB2_GROUP) && list(b, l, (b1, l1) -> parseReference(b1, l1, DB2_DB_PARTITION_GROUP_REFERENCE));
    }
    else if (consumeToken(b, DB2_SIZE)) r = consumeToken(b, DB2_AUTOMATIC) || parseNumber(b, l) && opt(consumeToken(b, DB2_AUTOMATIC));
    else if (consumeToken(b, DB2_NUMBLOCKPAGES)) r = parseNumber(b, l) && opt(!consumeToken(b, DB2_BLOCKSIZE) || parseNumber(b, l));
    else if (consumeToken(b, DB2_PAGESIZE)) r = parseNumber(b, l) && opt(consumeToken(b, DB2_K));
    else if (consumeToken(b, DB2_NOT)) r = tokens(b, DB2_EXTENDED, DB2_STORAGE);
    else if (consumeToken(b, DB2_EXTENDED)) r = consumeToken(b, DB2_STORAGE);
    else {
      // The last branch is EXCEPT ON, for example EXCEPT ON DBPARTITIONNUMS (0 TO 3 SIZE 2000, 5
      // SIZE 1000). Each item is a number range followed by SIZE and a number, and any other token
      // fails it.
      r = tokens(b, DB2_EXCEPT, DB2_ON) && opt(oneOf(b, DB2_DBPARTITIONNUMS, DB2_DBPARTITIONNUM)) &&
          parenList(b, l, (b1, l1) -> number_range(b1, l1) && consumeToken(b1, DB2_SIZE) && parseNumber(b1, l1));
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE DATABASE PARTITION GROUP db_partition_group_ref (ON (ALL DBPARTITIONNUMS | (DBPARTITIONNUMS | DBPARTITIONNUM)
  //   db_partitions_clause))?
  public static boolean create_database_partition_group_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT, false, new IElementType[]{DB2_DATABASE, DB2_PARTITION, DB2_GROUP},
                  DB2_DB_PARTITION_GROUP_REFERENCE, (b1, l1) -> {
        // ON is optional, and without it the body matches with nothing read. ON ALL
        // DBPARTITIONNUMS ends the body. Otherwise DBPARTITIONNUM or DBPARTITIONNUMS must be
        // followed by a partitions clause.
        if (!consumeToken(b1, DB2_ON)) return true;
        if (tokens(b1, DB2_ALL, DB2_DBPARTITIONNUMS)) return true;
        return report_error_(b1, oneOf(b1, DB2_DBPARTITIONNUMS, DB2_DBPARTITIONNUM)) && Db2Ddl2Parsing.db_partitions_clause(b1, l1);
      });
  }

  // CREATE DATABASE database_ref database_option*
  public static boolean create_database_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_DATABASE_STATEMENT, false, new IElementType[]{DB2_DATABASE}, DB2_DATABASE_REFERENCE,
                  (b1, l1) -> repeat(b1, l1, Db2DdlParsing::database_option));
  }

  // AT DBPARTITIONNUM | AUTOMATIC STORAGE yes_no | ON string_list (DBPATH ON string)? | ALIAS identifier
  //   | USING CODESET identifier TERRITORY identifier | COLLATE USING identifier | PAGESIZE number K? | RESTRICTIVE
  private static boolean database_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    if (consumeToken(b, DB2_AT)) r = consumeToken(b, DB2_DBPARTITIONNUM);
    else if (consumeToken(b, DB2_AUTOMATIC)) r = consumeToken(b, DB2_STORAGE) && yes_no(b, l);
    else if (consumeToken(b, DB2_ON)) r = Db2Ddl2Parsing.string_list(b, l) && opt(!tokens(b, DB2_DBPATH, DB2_ON) || parseString(b, l));
    else if (consumeToken(b, DB2_ALIAS)) r = consumeIdentifier(b, l);
    else if (consumeToken(b, DB2_USING)) {
      // USING needs the whole of CODESET name TERRITORY name.
      r = consumeToken(b, DB2_CODESET) && consumeIdentifier(b, l) && consumeToken(b, DB2_TERRITORY) && consumeIdentifier(b, l);
    }
    else if (consumeToken(b, DB2_COLLATE)) r = consumeToken(b, DB2_USING) && consumeIdentifier(b, l);
    else if (consumeToken(b, DB2_PAGESIZE)) r = parseNumber(b, l) && opt(consumeToken(b, DB2_K));
    else r = consumeToken(b, DB2_RESTRICTIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE method_designator (EXTERNAL (NAME (string | identifier))? (TRANSFORM GROUP identifier)? | SQL_function_body)
  public static boolean create_method_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_method_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // This does not go through create. The head is a method designator, so METHOD or SPECIFIC is
    // only peeked at and left for Db2Ddl2Parsing.method_designator to read.
    boolean r = consumeToken(b, DB2_CREATE) && nextTokenIs(b, "", DB2_METHOD, DB2_SPECIFIC) && Db2Ddl2Parsing.method_designator(b, l + 1);
    boolean p = r;
    // EXTERNAL selects the external form, in which NAME and TRANSFORM GROUP are both optional, so
    // r stays true after a bare EXTERNAL. Without EXTERNAL, an SQL function body is required.
    if (r && consumeToken(b, DB2_EXTERNAL)) {
      if (consumeToken(b, DB2_NAME)) r = report_error_(b, parseString(b, l + 1) || consumeIdentifier(b, l + 1));
      if (r && consumeToken(b, DB2_TRANSFORM)) r = report_error_(b, consumeToken(b, DB2_GROUP)) && consumeIdentifier(b, l + 1);
    }
    else r = r && Db2PlParsing.SQL_function_body(b, l + 1);
    exit_section_(b, l, m, DB2_CREATE_METHOD_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE TRANSFORM(S)? FOR type_ref transform_group+
  public static boolean create_transform_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_transform_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // TRANSFORM and TRANSFORMS are both accepted as the head, and the rule pins there. At least
    // one transform group is required after FOR and the type, and more are repeated.
    boolean r = consumeToken(b, DB2_CREATE) && oneOf(b, DB2_TRANSFORM, DB2_TRANSFORMS);
    boolean p = r;
    r = r && report_error_(b, consumeToken(b, DB2_FOR)) && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    r = p && report_error_(b, transform_group(b, l + 1)) && r;
    r = p && repeat(b, l + 1, Db2DdlParsing::transform_group) && r;
    exit_section_(b, l, m, DB2_CREATE_TRANSFORM_STATEMENT, r, p, null);
    return r || p;
  }

  // identifier '(' (FROM | TO) SQL WITH function_designator (',' ...)* ')'
  private static boolean transform_group(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // A group name followed by a parenthesised list. Each item is FROM or TO, then SQL WITH, then
    // a function designator, and an incomplete item is rolled back as a whole so the comma list
    // ends in front of it.
    boolean r = consumeIdentifier(b, l) && parenList(b, l, (b1, l1) -> {
      Marker n = enter_section_(b1);
      boolean item = oneOf(b1, DB2_FROM, DB2_TO) && tokens(b1, DB2_SQL, DB2_WITH) && Db2Ddl2Parsing.function_designator(b1, l1);
      exit_section_(b1, n, null, item);
      return item;
    });
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE NICKNAME nickname_ref (FOR reference | table_element_list FOR SERVER server_ref) with_options_clause?
  public static boolean create_nickname_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_NICKNAME_STATEMENT, false, new IElementType[]{DB2_NICKNAME}, DB2_NICKNAME_REFERENCE, (b1, l1) -> {
      boolean r;
      // '(' selects the element-list form, which needs FOR SERVER and a server reference.
      // Otherwise FOR and a table reference are required.
      if (nextTokenIs(b1, DB2_LEFT_PAREN)) {
        r = table_element_list(b1, l1) && report_error_(b1, tokens(b1, DB2_FOR, DB2_SERVER)) &&
            parseReference(b1, l1, DB2_SERVER_REFERENCE);
      }
      else r = consumeToken(b1, DB2_FOR) && parseReference(b1, l1, SQL_TABLE_REFERENCE);
      // OPTIONS, when next, takes option names read by nickname_option_name.
      if (r && nextTokenIs(b1, DB2_OPTIONS)) r = options(b1, l1, Db2DdlParsing::nickname_option_name);
      return r;
    });
  }

  // OPTIONS '(' name string (',' name string)* ')'
  private static boolean options(PsiBuilder b, int l, Parser name) {
    // Wraps the shared OPTIONS clause with an item rule. Each item is an optional ADD or SET, a
    // name read by the given parser, and a string value, as in SET NODE 'n1'. The section gives
    // back an item that is only partly read.
    return Db2GeneratedParser.with_options_clause(b, l, (b1, l1) -> {
      Marker m = enter_section_(b1);
      boolean r = opt(oneOf(b1, DB2_ADD, DB2_SET)) && name.parse(b1, l1) && parseString(b1, l1);
      exit_section_(b1, m, null, r);
      return r;
    });
  }

  // CREATE SERVER server_ref (TYPE server_type)? (VERSION server_version)? (WRAPPER wrapper_ref)?
  //   (AUTHORIZATION identifier PASSWORD identifier)? with_options_clause?
  public static boolean create_server_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SERVER_STATEMENT, false, new IElementType[]{DB2_SERVER}, DB2_SERVER_REFERENCE, (b1, l1) -> {
      // Each optional clause runs only while r holds. TYPE needs a server type, VERSION a version,
      // and WRAPPER a wrapper reference.
      boolean r = !consumeToken(b1, DB2_TYPE) || Db2PlParsing.server_type(b1, l1);
      if (r && consumeToken(b1, DB2_VERSION)) r = Db2PlParsing.server_version(b1, l1);
      if (r && consumeToken(b1, DB2_WRAPPER)) r = parseReference(b1, l1, DB2_WRAPPER_REFERENCE);
      if (r && consumeToken(b1, DB2_AUTHORIZATION)) {
        // After AUTHORIZATION, both the user and the PASSWORD value may be a string or an
        // identifier, and PASSWORD itself is required.
        r = (parseString(b1, l1) || consumeIdentifier(b1, l1)) && report_error_(b1, consumeToken(b1, DB2_PASSWORD)) &&
            (parseString(b1, l1) || consumeIdentifier(b1, l1));
      }
      if (r && nextTokenIs(b1, DB2_OPTIONS)) r = options(b1, l1, Db2DdlParsing::server_option_name);
      return r;
    });
  }

  // CREATE WRAPPER wrapper_ref (LIBRARY string)? with_options_clause?
  public static boolean create_wrapper_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_WRAPPER_STATEMENT, false, new IElementType[]{DB2_WRAPPER}, DB2_WRAPPER_REFERENCE, (b1, l1) -> {
      // LIBRARY, when present, needs a string. OPTIONS is read only when OPTIONS is next.
      boolean r = !consumeToken(b1, DB2_LIBRARY) || parseString(b1, l1);
      if (r && nextTokenIs(b1, DB2_OPTIONS)) r = options(b1, l1, Db2DdlParsing::wrapper_option_name);
      return r;
    });
  }

  // CREATE USER MAPPING FOR (USER | PUBLIC | user_ref) SERVER server_ref with_options_clause
  public static boolean create_user_mapping_statement(PsiBuilder b, int l) {
    // The head USER MAPPING has no name to pass. USER and PUBLIC are tried as keywords before a
    // user reference, so FOR USER is read as the keyword.
    return create(b, l, DB2_CREATE_USER_MAPPING_STATEMENT, false, new IElementType[]{DB2_USER, DB2_MAPPING}, null, (b1, l1) -> {
      boolean r = consumeToken(b1, DB2_FOR) && (oneOf(b1, DB2_USER, DB2_PUBLIC) || parseReference(b1, l1, SQL_USER_REFERENCE));
      r = r && report_error_(b1, consumeToken(b1, DB2_SERVER)) && report_error_(b1, parseReference(b1, l1, DB2_SERVER_REFERENCE));
      // Unlike the server and wrapper forms, OPTIONS is required here; nothing checks for it
      // first.
      return r && options(b1, l1, Db2Ddl2Parsing::user_option_name);
    });
  }

  // identifier: a federated column option
  public static boolean column_option_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_option_name")) return false;
    // Accepts any identifier and makes no node.
    return consumeIdentifier(b, l + 1);
  }

  // identifier: a nickname option
  public static boolean nickname_option_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nickname_option_name")) return false;
    // This is passed to options for CREATE NICKNAME. Like the server and wrapper rules below, it
    // accepts any identifier as the name.
    return consumeIdentifier(b, l + 1);
  }

  // identifier: a server option
  public static boolean server_option_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_option_name")) return false;
    return consumeIdentifier(b, l + 1);
  }

  // identifier: a wrapper option
  public static boolean wrapper_option_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "wrapper_option_name")) return false;
    return consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // CREATE AUDIT POLICY policy_ref audit_policy_item_list+
  public static boolean create_audit_policy_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_AUDIT_POLICY_STATEMENT, false, new IElementType[]{DB2_AUDIT, DB2_POLICY}, DB2_POLICY_REFERENCE,
                  (b1, l1) -> Db2Ddl2Parsing.audit_policy_item_list(b1, l1) && repeat(b1, l1, Db2Ddl2Parsing::audit_policy_item_list));
  }

  // (ALL | AUDIT | CHECKING | CONTEXT | EXECUTE (with_without DATA)? | OBJMAINT | SECMAINT | SYSADMIN | VALIDATE)
  //   STATUS (BOTH | FAILURE | NONE | SUCCESS)
  public static boolean audit_category(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_category")) return false;
    Marker m = enter_section_(b);
    // The one-word categories are tried first. EXECUTE may add WITH DATA or WITHOUT DATA in a
    // section of its own, which is given back if DATA is missing, and EXECUTE counts as matched
    // either way.
    boolean r = oneOf(b, DB2_ALL, DB2_AUDIT, DB2_CHECKING, DB2_CONTEXT, DB2_OBJMAINT, DB2_SECMAINT, DB2_SYSADMIN, DB2_VALIDATE);
    if (!r && consumeToken(b, DB2_EXECUTE)) {
      Marker n = enter_section_(b);
      boolean data = with_without(b, l + 1) && consumeToken(b, DB2_DATA);
      exit_section_(b, n, null, data);
      r = true;
    }
    // STATUS and one of its four values must then follow, as in EXECUTE WITH DATA STATUS BOTH.
    r = r && consumeToken(b, DB2_STATUS) && oneOf(b, DB2_BOTH, DB2_FAILURE, DB2_NONE, DB2_SUCCESS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE EVENT MONITOR event_monitor_ref FOR event_type (',' event_type)* WRITE TO event_target event_monitor_option*
  public static boolean create_event_monitor_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_EVENT_MONITOR_STATEMENT, false, new IElementType[]{DB2_EVENT, DB2_MONITOR}, DB2_EVENT_MONITOR_REFERENCE,
                  (b1, l1) -> {
      // FOR takes a comma list of event types, WRITE TO takes a target, and options follow, as in
      // FOR DEADLOCKS WITH DETAILS, STATEMENTS WRITE TO TABLE.
      boolean r = consumeToken(b1, DB2_FOR) && list(b1, l1, Db2DdlParsing::event_type);
      r = r && report_error_(b1, tokens(b1, DB2_WRITE, DB2_TO)) && report_error_(b1, event_target(b1, l1));
      return r && repeat(b1, l1, Db2DdlParsing::event_monitor_option);
    });
  }

  // DATABASE | TABLES | TABLESPACES | BUFFERPOOLS | CONNECTIONS | STATEMENTS | TRANSACTIONS | ACTIVITIES | STATISTICS
  //   | LOCKING | DEADLOCKS (WITH DETAILS (HISTORY VALUES?)?)? | THRESHOLD VIOLATIONS | UNIT OF WORK | PACKAGE CACHE
  //   | CHANGE HISTORY ..., then (WHERE expression)?
  private static boolean event_type(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = oneOf(b, DB2_DATABASE, DB2_TABLES, DB2_TABLESPACES, DB2_BUFFERPOOLS, DB2_CONNECTIONS, DB2_STATEMENTS,
                      DB2_TRANSACTIONS, DB2_ACTIVITIES, DB2_STATISTICS, DB2_LOCKING);
    if (!r && consumeToken(b, DB2_DEADLOCKS)) {
      r = true;
      // DEADLOCKS may add WITH DETAILS and then HISTORY [VALUES]. WITH DETAILS stays consumed even
      // when HISTORY does not follow.
      if (tokens(b, DB2_WITH, DB2_DETAILS) && consumeToken(b, DB2_HISTORY)) consumeToken(b, DB2_VALUES);
    }
    // The multi-word types go through tokens, so a partial one is given back before the next is
    // tried.
    if (!r) r = tokens(b, DB2_THRESHOLD, DB2_VIOLATIONS) || tokens(b, DB2_UNIT, DB2_OF, DB2_WORK) || tokens(b, DB2_PACKAGE, DB2_CACHE);
    // CHANGE HISTORY takes a comma list of identifiers.
    if (!r && tokens(b, DB2_CHANGE, DB2_HISTORY)) r = list(b, l, Db2DdlParsing::identifier);
    // Any matched type may end with WHERE and an expression, which is then required.
    if (r && consumeToken(b, DB2_WHERE)) r = report_error_(b, expression(b, l));
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean identifier(PsiBuilder b, int l) {
    return consumeIdentifier(b, l);
  }

  // TABLE (identifier '(' TABLE table_ref in_tablespace_clause? (PCTDEACTIVATE number)? ')' (',' ...)*)?
  //   | PIPE string | FILE string | UNFORMATTED EVENT TABLE ('(' TABLE table_ref in_tablespace_clause? ')')?
  private static boolean event_target(PsiBuilder b, int l) {
    // TABLE answers true on its own. The optional list of named groups, each with a parenthesised
    // table, sits in a section so an incomplete list is given back.
    if (consumeToken(b, DB2_TABLE)) {
      Marker m = enter_section_(b);
      boolean groups = list(b, l, (b1, l1) -> consumeIdentifier(b1, l1) && event_table(b1, l1));
      exit_section_(b, m, null, groups);
      return true;
    }
    // PIPE and FILE each need a string. UNFORMATTED EVENT TABLE may add one parenthesised table.
    if (oneOf(b, DB2_PIPE, DB2_FILE)) return parseString(b, l);
    if (!tokens(b, DB2_UNFORMATTED, DB2_EVENT, DB2_TABLE)) return false;
    if (nextTokenIs(b, DB2_LEFT_PAREN)) return event_table(b, l);
    return true;
  }

  // '(' TABLE table_ref in_tablespace_clause? (PCTDEACTIVATE number)? ')'
  private static boolean event_table(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // '(' TABLE and the table reference are required, and then ')'. The tablespace and
    // PCTDEACTIVATE parts in between are optional.
    boolean r = consumeToken(b, DB2_LEFT_PAREN) && consumeToken(b, DB2_TABLE) && parseReference(b, l, SQL_TABLE_REFERENCE);
    r = r && opt(in_tablespace_clause(b, l)) && opt(!consumeToken(b, DB2_PCTDEACTIVATE) || parseNumber(b, l));
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MAXFILES | MAXFILESIZE) (NONE | number) | BUFFERSIZE number | BLOCKED | NONBLOCKED | APPEND | REPLACE
  //   | MANUALSTART | AUTOSTART | ON DBPARTITIONNUM number | LOCAL | GLOBAL
  private static boolean event_monitor_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r;
    // MAXFILES and MAXFILESIZE take NONE or a number. BUFFERSIZE takes a number, and ON needs
    // DBPARTITIONNUM and a number. Any other token must be one of the eight single-word options,
    // or the option fails and repeat stops.
    if (oneOf(b, DB2_MAXFILES, DB2_MAXFILESIZE)) r = consumeToken(b, DB2_NONE) || parseNumber(b, l);
    else if (consumeToken(b, DB2_BUFFERSIZE)) r = parseNumber(b, l);
    else if (consumeToken(b, DB2_ON)) r = consumeToken(b, DB2_DBPARTITIONNUM) && parseNumber(b, l);
    else r = oneOf(b, DB2_BLOCKED, DB2_NONBLOCKED, DB2_APPEND, DB2_REPLACE, DB2_MANUALSTART, DB2_AUTOSTART, DB2_LOCAL, DB2_GLOBAL);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE HISTOGRAM TEMPLATE template_ref HIGH BIN VALUE number
  public static boolean create_histogram_template_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT, false, new IElementType[]{DB2_HISTOGRAM, DB2_TEMPLATE}, DB2_TEMPLATE_REFERENCE,
                  (b1, l1) -> tokens(b1, DB2_HIGH, DB2_BIN, DB2_VALUE) && parseNumber(b1, l1));
  }

  // ACTIVITY (LIFETIME | QUEUETIME | EXECUTETIME | ESTIMATEDCOST | INTERARRIVALTIME) HISTOGRAM TEMPLATE template_ref
  public static boolean histogram_template_activity_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "histogram_template_activity_option")) return false;
    // The check for ACTIVITY lets callers try this rule without a marker of their own. ACTIVITY
    // must be followed by one of five measurements and then the HISTOGRAM TEMPLATE tail.
    if (!nextTokenIs(b, DB2_ACTIVITY)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, DB2_ACTIVITY) && oneOf(b, DB2_LIFETIME, DB2_QUEUETIME, DB2_EXECUTETIME, DB2_ESTIMATEDCOST, DB2_INTERARRIVALTIME);
    r = r && histogram_template_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // HISTOGRAM TEMPLATE template_ref
  private static boolean histogram_template_tail(PsiBuilder b, int l) {
    return tokens(b, DB2_HISTOGRAM, DB2_TEMPLATE) && parseReference(b, l, DB2_TEMPLATE_REFERENCE);
  }

  // histogram_template_activity_option+
  public static boolean histogram_template_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "histogram_template_clause")) return false;
    // At least one option is required. repeat always answers true, so the result is that of the
    // first option.
    return histogram_template_activity_option(b, l + 1) && repeat(b, l + 1, Db2DdlParsing::histogram_template_activity_option);
  }

  /* ********************************************************** */
  // CREATE SECURITY LABEL COMPONENT component_ref (ARRAY '[' string_list ']' | SET '{' string_list? '}'
  //   | TREE '(' string ROOT (',' string UNDER string)* ')')
  public static boolean create_security_label_component_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT, false, new IElementType[]{DB2_SECURITY, DB2_LABEL, DB2_COMPONENT},
                  DB2_SECURITY_LABEL_COMPONENT_REFERENCE, (b1, l1) -> {
      // The first word picks the form. ARRAY ['a', 'b'] needs a string list, and SET {...} may be
      // empty.
      if (consumeToken(b1, DB2_ARRAY)) {
        return consumeToken(b1, DB2_LEFT_BRACKET) && report_error_(b1, Db2Ddl2Parsing.string_list(b1, l1)) && consumeToken(b1, DB2_RIGHT_BRACKET);
      }
      if (consumeToken(b1, DB2_SET)) {
        return consumeToken(b1, DB2_LEFT_BRACE) && opt(Db2Ddl2Parsing.string_list(b1, l1)) && consumeToken(b1, DB2_RIGHT_BRACE);
      }
      // TREE must be followed by '(' and a root, as in TREE ('A' ROOT, 'B' UNDER 'A'). Any other
      // word, or TREE without '(', answers false, and create keeps the pinned node with an error
      // after the name.
      if (!consumeToken(b1, DB2_TREE) || !consumeToken(b1, DB2_LEFT_PAREN)) return false;
      boolean r = parseString(b1, l1) && report_error_(b1, consumeToken(b1, DB2_ROOT));
      while (r && consumeToken(b1, DB2_COMMA)) r = report_error_(b1, parseString(b1, l1) && consumeToken(b1, DB2_UNDER) && parseString(b1, l1));
      return r && consumeToken(b1, DB2_RIGHT_PAREN);
    });
  }

  // CREATE SECURITY LABEL label_ref COMPONENT component_ref string (',' string)* (',' COMPONENT ...)*
  public static boolean create_security_label_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SECURITY_LABEL_STATEMENT, false, new IElementType[]{DB2_SECURITY, DB2_LABEL}, DB2_SECURITY_LABEL_REFERENCE,
                  (b1, l1) -> {
      boolean r = consumeToken(b1, DB2_COMPONENT);
      while (r) {
        r = report_error_(b1, parseReference(b1, l1, DB2_SECURITY_LABEL_COMPONENT_REFERENCE)) && report_error_(b1, parseString(b1, l1));
        // Worked example: COMPONENT level 'S', 'T', COMPONENT dept 'HR'. After 'S' the section
        // reads ", 'T'". On the next comma, parseString fails at COMPONENT, so the section rolls
        // back and the inner loop ends. tokens then takes the comma and COMPONENT, and the outer
        // loop reads dept 'HR'.
        while (r && nextTokenIs(b1, DB2_COMMA) && !consumeToken(b1, DB2_COMPONENT)) {
          Marker m = enter_section_(b1);
          boolean more = consumeToken(b1, DB2_COMMA) && parseString(b1, l1);
          exit_section_(b1, m, null, more);
          if (!more) break;
        }
        if (!r || !tokens(b1, DB2_COMMA, DB2_COMPONENT)) break;
      }
      return r;
    });
  }

  // CREATE SECURITY POLICY policy_ref COMPONENTS component_ref (',' component_ref)* WITH DB2LBACRULES
  //   ((OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL)?
  public static boolean create_security_policy_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SECURITY_POLICY_STATEMENT, false, new IElementType[]{DB2_SECURITY, DB2_POLICY}, DB2_SECURITY_POLICY_REFERENCE,
                  (b1, l1) -> {
      // COMPONENTS takes a comma list of component references, and WITH DB2LBACRULES is then
      // required.
      boolean r = consumeToken(b1, DB2_COMPONENTS) && list(b1, l1, (b2, l2) -> parseReference(b2, l2, DB2_SECURITY_LABEL_COMPONENT_REFERENCE));
      r = r && report_error_(b1, tokens(b1, DB2_WITH, DB2_DB2LBACRULES));
      // OVERRIDE or RESTRICT, once taken, must be followed by NOT AUTHORIZED WRITE SECURITY LABEL.
      if (r && oneOf(b1, DB2_OVERRIDE, DB2_RESTRICT)) {
        r = report_error_(b1, tokens(b1, DB2_NOT, DB2_AUTHORIZED, DB2_WRITE, DB2_SECURITY, DB2_LABEL));
      }
      return r;
    });
  }

  /* ********************************************************** */
  // CREATE SERVICE CLASS service_class_ref (UNDER service_class_ref)? (FOR WORKLOAD TYPE identifier)? service_option*
  public static boolean create_service_class_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_SERVICE_CLASS_STATEMENT, false, new IElementType[]{DB2_SERVICE, DB2_CLASS}, DB2_SERVICE_CLASS_REFERENCE,
                  (b1, l1) -> {
      // UNDER and a parent class are optional. FOR WORKLOAD then requires TYPE and a name, and the
      // service options repeat.
      boolean r = !consumeToken(b1, DB2_UNDER) || parseReference(b1, l1, DB2_SERVICE_CLASS_REFERENCE);
      if (r && tokens(b1, DB2_FOR, DB2_WORKLOAD)) r = report_error_(b1, consumeToken(b1, DB2_TYPE)) && consumeIdentifier(b1, l1);
      return r && repeat(b1, l1, Db2DdlParsing::service_option);
    });
  }

  // AGENT PRIORITY (DEFAULT | signed_number) | (PREFETCH | BUFFERPOOL) PRIORITY (DEFAULT | HIGH | MEDIUM | LOW)
  //   | OUTBOUND CORRELATOR (NONE | string) | COLLECT collect_tail | histogram_template_activity_option
  //   | (REQUEST EXECUTETIME | UOW LIFETIME) HISTOGRAM TEMPLATE template_ref | enable_disable
  public static boolean service_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "service_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The first token picks the branch. ACTIVITY is only peeked, because
    // histogram_template_activity_option checks and consumes it itself. REQUEST EXECUTETIME and
    // UOW LIFETIME go straight to the HISTOGRAM TEMPLATE tail. The last branch, ENABLE or DISABLE,
    // fails on anything else and ends repeat.
    if (consumeToken(b, DB2_AGENT)) r = consumeToken(b, DB2_PRIORITY) && (consumeToken(b, DB2_DEFAULT) || signed_number(b, l + 1));
    else if (oneOf(b, DB2_PREFETCH, DB2_BUFFERPOOL)) r = consumeToken(b, DB2_PRIORITY) && oneOf(b, DB2_DEFAULT, DB2_HIGH, DB2_MEDIUM, DB2_LOW);
    else if (consumeToken(b, DB2_OUTBOUND)) r = consumeToken(b, DB2_CORRELATOR) && (consumeToken(b, DB2_NONE) || parseString(b, l + 1));
    else if (consumeToken(b, DB2_COLLECT)) r = collect_tail(b, l + 1);
    else if (nextTokenIs(b, DB2_ACTIVITY)) r = histogram_template_activity_option(b, l + 1);
    else if (tokens(b, DB2_REQUEST, DB2_EXECUTETIME) || tokens(b, DB2_UOW, DB2_LIFETIME)) r = histogram_template_tail(b, l + 1);
    else r = enable_disable(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ACTIVITY DATA collect_activity_data_clause | AGGREGATE (ACTIVITY DATA base_extended_opt | ACTIVITY DATA NONE
  //   | (REQUEST | UNIT OF WORK) DATA (BASE | NONE)) | REQUEST METRICS (NONE | BASE | EXTENDED)
  //   | (LOCK TIMEOUT | DEADLOCK | LOCK WAIT | UNIT OF WORK) DATA ...
  private static boolean collect_tail(PsiBuilder b, int l) {
    // ACTIVITY DATA hands over to collect_activity_data_clause.
    if (tokens(b, DB2_ACTIVITY, DB2_DATA)) return collect_activity_data_clause(b, l);
    if (consumeToken(b, DB2_AGGREGATE)) {
      // AGGREGATE ACTIVITY DATA takes NONE, or an optional BASE or EXTENDED, so AGGREGATE ACTIVITY
      // DATA alone matches. AGGREGATE REQUEST DATA and AGGREGATE UNIT OF WORK DATA need BASE or
      // NONE.
      if (tokens(b, DB2_ACTIVITY, DB2_DATA)) return consumeToken(b, DB2_NONE) || base_extended_opt(b, l);
      return (consumeToken(b, DB2_REQUEST) || tokens(b, DB2_UNIT, DB2_OF, DB2_WORK)) && consumeToken(b, DB2_DATA) &&
             oneOf(b, DB2_BASE, DB2_NONE);
    }
    if (tokens(b, DB2_REQUEST, DB2_METRICS)) return oneOf(b, DB2_NONE, DB2_BASE, DB2_EXTENDED);
    // LOCK TIMEOUT and LOCK WAIT each go through tokens, so LOCK is given back when TIMEOUT does
    // not follow and LOCK WAIT is still found. There is no section here; the calling option's
    // section undoes a partial read.
    boolean r = tokens(b, DB2_LOCK, DB2_TIMEOUT) || consumeToken(b, DB2_DEADLOCK) || tokens(b, DB2_LOCK, DB2_WAIT) ||
                tokens(b, DB2_UNIT, DB2_OF, DB2_WORK);
    // DATA is required, then any run of collect words, so UNIT OF WORK DATA BASE and LOCK TIMEOUT
    // DATA WITH HISTORY both match.
    return r && consumeToken(b, DB2_DATA) && repeat(b, l, Db2DdlParsing::collect_data_word);
  }

  // the words that describe collected data: WITH, WITHOUT, HISTORY, VALUES, DETAILS, BASE, NONE, ...
  private static boolean collect_data_word(PsiBuilder b, int l) {
    // Takes one word per call; repeat calls it until a word outside this set comes next.
    return oneOf(b, DB2_WITH, DB2_WITHOUT, DB2_HISTORY, DB2_VALUES, DB2_DETAILS, DB2_BASE, DB2_NONE, DB2_AND, DB2_PACKAGE, DB2_LIST);
  }

  // NONE | (ON (COORDINATOR (DATABASE PARTITION)? | ALL (DATABASE PARTITIONS)?))?
  //   (WITHOUT DETAILS | WITH DETAILS (',' SECTION)? (INCLUDE ACTUALS BASE)? (AND VALUES)?)?
  public static boolean collect_activity_data_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collect_activity_data_clause")) return false;
    // NONE alone ends the clause. Otherwise both parts are optional and the rule answers true,
    // unless the guard stops it.
    if (consumeToken(b, DB2_NONE)) return true;
    Marker m = enter_section_(b);
    // The ON part is given back when it is incomplete, for example ON followed by neither
    // COORDINATOR nor ALL.
    boolean on = consumeToken(b, DB2_ON) &&
                 (consumeToken(b, DB2_COORDINATOR) && opt(tokens(b, DB2_DATABASE, DB2_PARTITION)) ||
                  consumeToken(b, DB2_ALL) && opt(tokens(b, DB2_DATABASE, DB2_PARTITIONS)));
    exit_section_(b, m, null, on);
    // WITHOUT DETAILS is tried first and ends the clause. After WITH DETAILS may come ', SECTION',
    // then INCLUDE ACTUALS BASE, then AND VALUES, each all or none and only in that order.
    if (!tokens(b, DB2_WITHOUT, DB2_DETAILS) && tokens(b, DB2_WITH, DB2_DETAILS)) {
      tokens(b, DB2_COMMA, DB2_SECTION);
      tokens(b, DB2_INCLUDE, DB2_ACTUALS, DB2_BASE);
      tokens(b, DB2_AND, DB2_VALUES);
    }
    return true;
  }

  // (BASE | EXTENDED)?
  public static boolean base_extended_opt(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "base_extended_opt")) return false;
    // The result is dropped, so AGGREGATE ACTIVITY DATA with neither word after it still matches.
    oneOf(b, DB2_BASE, DB2_EXTENDED);
    return true;
  }

  /* ********************************************************** */
  // CREATE THRESHOLD threshold_ref FOR (DATABASE | service_class_designator | WORKLOAD workload_ref
  //   | STATEMENT (TEXT | REFERENCE) string) ACTIVITIES (ENFORCEMENT (DATABASE PARTITION? | WORKLOAD OCCURRENCE))?
  //   enable_disable? WHEN threshold_predicate (PERFORM ACTION | threshold_exceeded_action+)?
  public static boolean create_threshold_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_THRESHOLD_STATEMENT, false, new IElementType[]{DB2_THRESHOLD}, DB2_THRESHOLD_REFERENCE, (b1, l1) -> {
      // FOR, a domain and ACTIVITIES are required.
      boolean r = consumeToken(b1, DB2_FOR) && threshold_domain(b1, l1) && report_error_(b1, consumeToken(b1, DB2_ACTIVITIES));
      if (r && consumeToken(b1, DB2_ENFORCEMENT)) {
        // && binds tighter than ||. ENFORCEMENT must be followed by DATABASE [PARTITION] or by
        // WORKLOAD OCCURRENCE.
        r = consumeToken(b1, DB2_DATABASE) && opt(consumeToken(b1, DB2_PARTITION)) || tokens(b1, DB2_WORKLOAD, DB2_OCCURRENCE);
      }
      if (r) enable_disable(b1, l1);
      // ENABLE or DISABLE before WHEN is optional, and its result is dropped. WHEN and a predicate
      // are required.
      r = r && report_error_(b1, consumeToken(b1, DB2_WHEN)) && report_error_(b1, threshold_predicate(b1, l1));
      // PERFORM ACTION is tried first. Without it, any number of exceeded actions may follow,
      // including none.
      if (r && !tokens(b1, DB2_PERFORM, DB2_ACTION)) repeat(b1, l1, Db2DdlParsing::threshold_exceeded_action);
      return r;
    });
  }

  // DATABASE | service_class_designator | WORKLOAD workload_ref | STATEMENT (TEXT | REFERENCE) string
  private static boolean threshold_domain(PsiBuilder b, int l) {
    if (consumeToken(b, DB2_DATABASE)) return true;
    // SERVICE is only peeked, because the designator rule reads it. STATEMENT uses
    // DB2_STATEMENT_TOKEN, as in STATEMENT TEXT 'SELECT 1'.
    if (nextTokenIs(b, DB2_SERVICE)) return Db2Ddl2Parsing.service_class_designator(b, l);
    if (consumeToken(b, DB2_WORKLOAD)) return parseReference(b, l, DB2_WORKLOAD_REFERENCE);
    return consumeToken(b, DB2_STATEMENT_TOKEN) && oneOf(b, DB2_TEXT, DB2_REFERENCE) && parseString(b, l);
  }

  // threshold_predicate_clause | (TOTALDBPARTITIONCONNECTIONS | CONCURRENTWORKLOADOCCURRENCES
  //   | CONCURRENTWORKLOADACTIVITIES) '>' number | TOTALSCPARTITIONCONNECTIONS '>' number (AND QUEUEDCONNECTIONS
  //   ('>' number | UNBOUNDED))? | (CONNECTIONIDLETIME | UOWTOTALTIME) '>' number time_measure
  //   | (SQLROWSREADINSC | CPUTIMEINSC) '>' number time_measure? checking_every_n_seconds
  public static boolean threshold_predicate(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "threshold_predicate")) return false;
    // The Db2Ddl2Parsing clause is tried first, with no marker here around it. Only when it fails
    // are the fixed threshold names below read.
    if (Db2Ddl2Parsing.threshold_predicate_clause(b, l + 1)) return true;
    Marker m = enter_section_(b);
    boolean r;
    // For example, TOTALSCPARTITIONCONNECTIONS > 20 AND QUEUEDCONNECTIONS UNBOUNDED,
    // CONNECTIONIDLETIME > 30 MINUTES, or CPUTIMEINSC > 10 SECONDS CHECKING EVERY 5 SECONDS. The
    // time unit is required for CONNECTIONIDLETIME and UOWTOTALTIME, optional for CPUTIMEINSC, and
    // absent for SQLROWSREADINSC.
    if (oneOf(b, DB2_TOTALDBPARTITIONCONNECTIONS, DB2_CONCURRENTWORKLOADOCCURRENCES, DB2_CONCURRENTWORKLOADACTIVITIES)) {
      r = greater_than(b, l + 1);
    }
    else if (consumeToken(b, DB2_TOTALSCPARTITIONCONNECTIONS)) {
      r = greater_than(b, l + 1);
      if (r && tokens(b, DB2_AND, DB2_QUEUEDCONNECTIONS)) r = consumeToken(b, DB2_UNBOUNDED) || greater_than(b, l + 1);
    }
    else if (oneOf(b, DB2_CONNECTIONIDLETIME, DB2_UOWTOTALTIME)) r = greater_than(b, l + 1) && time_measure(b, l + 1);
    else if (consumeToken(b, DB2_SQLROWSREADINSC)) r = greater_than(b, l + 1) && checking_every_n_seconds(b, l + 1);
    else {
      // The last branch needs CPUTIMEINSC, so any other word fails and the section restores the
      // input.
      r = consumeToken(b, DB2_CPUTIMEINSC) && greater_than(b, l + 1) && opt(time_measure(b, l + 1)) && checking_every_n_seconds(b, l + 1);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // '>' number
  private static boolean greater_than(PsiBuilder b, int l) {
    // '>' is matched by its text and followed by a number with no sign.
    return consumeToken(b, ">") && parseNumber(b, l);
  }

  // (CHECKING EVERY number (SECOND | SECONDS))?
  public static boolean checking_every_n_seconds(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "checking_every_n_seconds")) return false;
    Marker m = enter_section_(b);
    // The unit is SECOND or SECONDS only. The section gives back a partial CHECKING EVERY n, and
    // the rule answers true either way.
    boolean r = tokens(b, DB2_CHECKING, DB2_EVERY) && parseNumber(b, l + 1) && oneOf(b, DB2_SECOND, DB2_SECONDS);
    exit_section_(b, m, null, r);
    return true;
  }

  // COLLECT ACTIVITY DATA collect_activity_data_clause | STOP EXECUTION | CONTINUE | FORCE APPLICATION
  //   | REMAP ACTIVITY TO service_class_ref ((NO | LOG) EVENT MONITOR RECORD)?
  public static boolean threshold_exceeded_action(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "threshold_exceeded_action")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // COLLECT ACTIVITY DATA hands over to the activity data clause. REMAP ACTIVITY TO needs a
    // service class.
    if (tokens(b, DB2_COLLECT, DB2_ACTIVITY, DB2_DATA)) r = collect_activity_data_clause(b, l + 1);
    else if (tokens(b, DB2_REMAP, DB2_ACTIVITY, DB2_TO)) {
      r = parseReference(b, l + 1, DB2_SERVICE_CLASS_REFERENCE);
      // NO or LOG, once taken, must be followed by EVENT MONITOR RECORD.
      if (r && oneOf(b, DB2_NO, DB2_LOG)) r = tokens(b, DB2_EVENT, DB2_MONITOR, DB2_RECORD);
    }
    else r = tokens(b, DB2_STOP, DB2_EXECUTION) || consumeToken(b, DB2_CONTINUE) || tokens(b, DB2_FORCE, DB2_APPLICATION);
    exit_section_(b, m, null, r);
    return r;
  }

  // K | M | G
  public static boolean measure(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "measure")) return false;
    // The unit after sizes such as EXTENTSIZE, PREFETCHSIZE and INITIALSIZE.
    return oneOf(b, DB2_K, DB2_M, DB2_G);
  }

  // DAY | DAYS | HOUR | HOURS | MINUTE | MINUTES | SECOND | SECONDS
  public static boolean time_measure(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_measure")) return false;
    return oneOf(b, DB2_DAY, DB2_DAYS, DB2_HOUR, DB2_HOURS, DB2_MINUTE, DB2_MINUTES, DB2_SECOND, DB2_SECONDS);
  }

  /* ********************************************************** */
  // CREATE TRUSTED CONTEXT context_ref BASED UPON CONNECTION USING SYSTEM AUTHID user_ref
  //   (trusted_context_attributes_clause | trusted_context_basic_option | WITH use_for_clause)*
  public static boolean create_trusted_context_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_TRUSTED_CONTEXT_STATEMENT, false, new IElementType[]{DB2_TRUSTED, DB2_CONTEXT}, DB2_CONTEXT_REFERENCE,
                  (b1, l1) -> {
      // BASED UPON CONNECTION USING SYSTEM AUTHID must come as one run, followed by a user
      // reference.
      boolean r = tokens(b1, DB2_BASED, DB2_UPON, DB2_CONNECTION, DB2_USING, DB2_SYSTEM, DB2_AUTHID) &&
                  parseReference(b1, l1, SQL_USER_REFERENCE);
      return r && repeat(b1, l1, (b2, l2) -> {
        // The options then repeat in any order. WITH is read in a section, so a WITH that no
        // use-for clause follows is given back.
        if (trusted_context_attributes_clause(b2, l2) || trusted_context_basic_option(b2, l2)) return true;
        Marker m = enter_section_(b2);
        boolean use = consumeToken(b2, DB2_WITH) && Db2Ddl2Parsing.use_for_clause(b2, l2);
        exit_section_(b2, m, null, use);
        return use;
      });
    });
  }

  // ATTRIBUTES '(' (ADDRESS string (WITH ENCRYPTION string)? | ENCRYPTION string) (',' ...)* ')'
  public static boolean trusted_context_attributes_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trusted_context_attributes_clause")) return false;
    if (!nextTokenIs(b, DB2_ATTRIBUTES)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_ATTRIBUTES);
    boolean p = r;
    // Pinned on ATTRIBUTES. Each item is ADDRESS s [WITH ENCRYPTION s] or ENCRYPTION s, as in
    // ATTRIBUTES (ADDRESS 'host1' WITH ENCRYPTION 'HIGH').
    r = r && parenList(b, l + 1, (b1, l1) -> {
      Marker n = enter_section_(b1);
      boolean item;
      if (consumeToken(b1, DB2_ADDRESS)) {
        item = parseString(b1, l1);
        if (item && tokens(b1, DB2_WITH, DB2_ENCRYPTION)) item = parseString(b1, l1);
      }
      else item = consumeToken(b1, DB2_ENCRYPTION) && parseString(b1, l1);
      exit_section_(b1, n, null, item);
      return item;
    });
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NO DEFAULT ROLE | DEFAULT ROLE role_ref | enable_disable
  public static boolean trusted_context_basic_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trusted_context_basic_option")) return false;
    Marker m = enter_section_(b);
    // NO DEFAULT ROLE is tried before DEFAULT ROLE r, and each goes through tokens, so a partial
    // one is given back. ENABLE or DISABLE is the last choice.
    boolean r = tokens(b, DB2_NO, DB2_DEFAULT, DB2_ROLE) ||
                tokens(b, DB2_DEFAULT, DB2_ROLE) && parseReference(b, l + 1, SQL_ROLE_REFERENCE) ||
                enable_disable(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE WORK ACTION SET work_action_set_ref FOR (DATABASE | service_class_designator | WORKLOAD workload_ref)
  //   USING WORK CLASS SET work_class_set_ref ('(' work_action_definition (',' ...)* ')')? enable_disable?
  public static boolean create_work_action_set_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_WORK_ACTION_SET_STATEMENT, false, new IElementType[]{DB2_WORK, DB2_ACTION, DB2_SET},
                  DB2_WORK_ACTION_SET_REFERENCE, (b1, l1) -> {
      // FOR is followed by DATABASE, a service class designator, or WORKLOAD and a workload
      // reference.
      boolean r = consumeToken(b1, DB2_FOR) && (consumeToken(b1, DB2_DATABASE) || Db2Ddl2Parsing.service_class_designator(b1, l1) ||
                                               consumeToken(b1, DB2_WORKLOAD) && parseReference(b1, l1, DB2_WORKLOAD_REFERENCE));
      // USING WORK CLASS SET is required as four words and then a set reference.
      r = r && report_error_(b1, tokens(b1, DB2_USING, DB2_WORK, DB2_CLASS, DB2_SET)) &&
          report_error_(b1, parseReference(b1, l1, DB2_WORK_CLASS_SET_REFERENCE));
      // The list of action definitions is read only on '('. ENABLE or DISABLE after it is
      // optional, and its result is dropped.
      if (r && nextTokenIs(b1, DB2_LEFT_PAREN)) r = parenList(b1, l1, Db2Ddl2Parsing::work_action_definition);
      if (r) enable_disable(b1, l1);
      return r;
    });
  }

  // MAP ACTIVITY ... | WHEN ... | PREVENT EXECUTION | COUNT ACTIVITY | COLLECT ...: the same clause ALTER WORK ACTION SET
  // takes
  public static boolean action_types_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "action_types_clause")) return false;
    return Db2Ddl2Parsing.alter_action_types_clause(b, l + 1);
  }

  // CREATE WORK CLASS SET work_class_set_ref ('(' work_class_definition (',' ...)* ')')?
  public static boolean create_work_class_set_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_WORK_CLASS_SET_STATEMENT, false, new IElementType[]{DB2_WORK, DB2_CLASS, DB2_SET},
                  DB2_WORK_CLASS_SET_REFERENCE, (b1, l1) -> !nextTokenIs(b1, DB2_LEFT_PAREN) || parenList(b1, l1, Db2DdlParsing::work_class_definition));
  }

  // (WORK CLASS)? work_class_ref WORK TYPE (READ | WRITE | CALL | DML | DDL | LOAD | ALL) for_from_to_alter_clause?
  //   schema_alter_clause? (DATA TAG LIST CONTAINS number)? position_clause?
  public static boolean work_class_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_definition")) return false;
    Marker m = enter_section_(b);
    // WORK CLASS before the name is optional. WORK TYPE and one of the seven work types are
    // required.
    boolean r = opt(tokens(b, DB2_WORK, DB2_CLASS)) && parseReference(b, l + 1, DB2_WORK_CLASS_REFERENCE);
    r = r && tokens(b, DB2_WORK, DB2_TYPE) && oneOf(b, DB2_READ, DB2_WRITE, DB2_CALL, DB2_DML, DB2_DDL, DB2_LOAD, DB2_ALL);
    if (r) {
      // The later clauses are optional and their results are dropped. The exception is DATA TAG
      // LIST CONTAINS, which once read needs a number, and that result sets r.
      Db2Ddl2Parsing.for_from_to_alter_clause(b, l + 1);
      Db2Ddl2Parsing.schema_alter_clause(b, l + 1);
      if (tokens(b, DB2_DATA, DB2_TAG, DB2_LIST, DB2_CONTAINS)) r = report_error_(b, parseNumber(b, l + 1));
      position_clause(b, l + 1);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // POSITION (FIRST | LAST | (BEFORE | AFTER) reference | AT number)
  public static boolean position_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "position_clause")) return false;
    if (!nextTokenIs(b, DB2_POSITION)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, DB2_POSITION);
    // POSITION FIRST, POSITION LAST, POSITION BEFORE or AFTER any reference, or POSITION AT 3. The
    // check on POSITION lets work_class_definition call this rule unconditionally.
    r = r && (oneOf(b, DB2_FIRST, DB2_LAST) || oneOf(b, DB2_BEFORE, DB2_AFTER) && parseReference(b, l + 1, SQL_REFERENCE) ||
              consumeToken(b, DB2_AT) && parseNumber(b, l + 1));
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE WORKLOAD workload_ref connection_attribute+ workload_option*
  public static boolean create_workload_statement(PsiBuilder b, int l) {
    return create(b, l, DB2_CREATE_WORKLOAD_STATEMENT, false, new IElementType[]{DB2_WORKLOAD}, DB2_WORKLOAD_REFERENCE,
                  (b1, l1) -> connection_attribute(b1, l1) && repeat(b1, l1, Db2DdlParsing::connection_attribute) &&
                              repeat(b1, l1, Db2DdlParsing::workload_option));
  }

  // (ADDRESS | APPLNAME | SYSTEM_USER | SESSION_USER (GROUP | ROLE)? | CURRENT (CLIENT_USERID | CLIENT_APPLNAME
  //   | CLIENT_WRKSTNNAME | CLIENT_ACCTNG)) '(' string_list ')'
  public static boolean connection_attribute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "connection_attribute")) return false;
    Marker m = enter_section_(b);
    // SESSION_USER may add GROUP or ROLE. CURRENT needs one of the four client attributes.
    boolean r = oneOf(b, DB2_ADDRESS, DB2_APPLNAME, DB2_SYSTEM_USER) ||
                consumeToken(b, DB2_SESSION_USER) && opt(oneOf(b, DB2_GROUP, DB2_ROLE)) ||
                consumeToken(b, DB2_CURRENT) && oneOf(b, DB2_CLIENT_USERID, DB2_CLIENT_APPLNAME, DB2_CLIENT_WRKSTNNAME, DB2_CLIENT_ACCTNG);
    // The values are a parenthesised string list, as in APPLNAME ('app1', 'app2').
    r = r && Db2Ddl2Parsing.string_paren_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // enable_disable | allow_disallow DB ACCESS | MAXIMUM DEGREE (DEFAULT | number) | service_class_designator
  //   | position_clause | COLLECT collect_tail | histogram_template_activity_option
  public static boolean workload_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "workload_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // ALLOW or DISALLOW is followed by DB ACCESS, and MAXIMUM DEGREE by DEFAULT or a number.
    // SERVICE, POSITION and ACTIVITY are only peeked, because their rules consume them. ENABLE or
    // DISABLE is the fallback, so any other token ends repeat.
    if (nextTokenIs(b, "", DB2_ALLOW, DB2_DISALLOW)) r = allow_disallow(b, l + 1) && tokens(b, DB2_DB, DB2_ACCESS);
    else if (consumeToken(b, DB2_MAXIMUM)) r = consumeToken(b, DB2_DEGREE) && (consumeToken(b, DB2_DEFAULT) || parseNumber(b, l + 1));
    else if (nextTokenIs(b, DB2_SERVICE)) r = Db2Ddl2Parsing.service_class_designator(b, l + 1);
    else if (nextTokenIs(b, DB2_POSITION)) r = position_clause(b, l + 1);
    else if (consumeToken(b, DB2_COLLECT)) r = collect_tail(b, l + 1);
    else if (nextTokenIs(b, DB2_ACTIVITY)) r = histogram_template_activity_option(b, l + 1);
    else r = enable_disable(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier type_element? column_option*
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    // Only the name is required: CREATE TABLE t (c) gives a column with no type. The type and
    // options are read without changing r. The '<column definition>' frame name is what an error
    // names as expected when the name is missing.
    Marker m = enter_section_(b, l, _NONE_, "<column definition>");
    boolean r = parseIdentifier(b, l + 1);
    if (r) {
      type_element(b, l + 1);
      repeat(b, l + 1, Db2DdlParsing::column_option);
    }
    exit_section_(b, l, m, DB2_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // column_not_null_constraint_definition | column constraint | default_clause | column_generated_clause | lob_option
  //   | INLINE LENGTH number | COMPRESS SYSTEM DEFAULT | IMPLICITLY HIDDEN | SECURED WITH identifier
  private static boolean column_option(PsiBuilder b, int l) {
    // Each of these five rules answers false without consuming when its first tokens do not fit.
    // For NOT LOGGED, the not-null rule fails at LOGGED and rolls back, and lob_option then takes
    // NOT LOGGED. For CONSTRAINT c UNIQUE, the not-null rule gives CONSTRAINT c back, and
    // column_constraint reads it.
    if (column_not_null_constraint_definition(b, l) || column_constraint(b, l) || default_clause(b, l) ||
        column_generated_clause(b, l) || lob_option(b, l)) {
      return true;
    }
    Marker m = enter_section_(b);
    boolean r;
    // The remaining options each need their second word: INLINE LENGTH n, COMPRESS SYSTEM DEFAULT,
    // IMPLICITLY HIDDEN, or SECURED WITH name. Anything else fails, and repeat ends.
    if (consumeToken(b, DB2_INLINE)) r = consumeToken(b, DB2_LENGTH) && parseNumber(b, l);
    else if (consumeToken(b, DB2_COMPRESS)) r = tokens(b, DB2_SYSTEM, DB2_DEFAULT);
    else if (consumeToken(b, DB2_IMPLICITLY)) r = consumeToken(b, DB2_HIDDEN);
    else r = tokens(b, DB2_SECURED, DB2_WITH) && consumeIdentifier(b, l);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONSTRAINT identifier)? NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(b, "", DB2_CONSTRAINT, DB2_NOT)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Unpinned: CONSTRAINT c followed by anything but NOT NULL rolls back here, leaving the name
    // for the rules tried after this one.
    boolean r = constraint_name(b, l + 1) && tokens(b, DB2_NOT, DB2_NULL);
    exit_section_(b, l, m, DB2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  // (CONSTRAINT identifier)? (PRIMARY KEY | UNIQUE | references_clause | CHECK '(' expression ')') constraint_attribute*
  private static boolean column_constraint(PsiBuilder b, int l) {
    if (!nextTokenIs(b, "", DB2_CONSTRAINT, DB2_PRIMARY, DB2_UNIQUE, DB2_REFERENCES, DB2_CHECK)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The kind found after the optional name sets the node type. p is true once a kind is known,
    // so a broken body still keeps the node. With CONSTRAINT c and no kind, type stays null, p is
    // false, and the section rolls back.
    boolean r = constraint_name(b, l + 1);
    IElementType type = null;
    if (r && tokens(b, DB2_PRIMARY, DB2_KEY)) type = DB2_COLUMN_PRIMARY_KEY_DEFINITION;
    else if (r && consumeToken(b, DB2_UNIQUE)) type = DB2_COLUMN_UNIQUE_KEY_DEFINITION;
    else if (r && nextTokenIs(b, DB2_REFERENCES)) type = DB2_COLUMN_FOREIGN_KEY_DEFINITION;
    else if (r && nextTokenIs(b, DB2_CHECK)) type = DB2_CHECK_CONSTRAINT_DEFINITION;
    boolean p = type != null;
    // PRIMARY KEY and UNIQUE take nothing more, because for them the ternary's else side (type !=
    // CHECK) is true. REFERENCES and CHECK were only peeked, and their own rules consume the
    // keyword.
    r = p && (type == DB2_COLUMN_FOREIGN_KEY_DEFINITION ? references_clause(b, l + 1) : type != DB2_CHECK_CONSTRAINT_DEFINITION || check_condition(b, l + 1));
    r = p && repeat(b, l + 1, Db2DdlParsing::constraint_attribute) && r;
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // (CONSTRAINT identifier)?
  private static boolean constraint_name(PsiBuilder b, int l) {
    // Answers true with nothing read when CONSTRAINT is absent. After CONSTRAINT, the name is
    // required.
    if (!consumeToken(b, DB2_CONSTRAINT)) return true;
    return parseIdentifier(b, l);
  }

  // CHECK '(' expression ')'
  private static boolean check_condition(PsiBuilder b, int l) {
    // CHECK is required, and a missing '(' or expression is reported before the closing ')' is
    // checked.
    return consumeToken(b, DB2_CHECK) && report_error_(b, consumeToken(b, DB2_LEFT_PAREN)) &&
           report_error_(b, expression(b, l)) && consumeToken(b, DB2_RIGHT_PAREN);
  }

  // REFERENCES table_opt_column_list (ON (DELETE | UPDATE) (NO ACTION | RESTRICT | CASCADE | SET NULL))*
  private static boolean references_clause(PsiBuilder b, int l) {
    if (!consumeToken(b, DB2_REFERENCES)) return false;
    // After REFERENCES, a table with an optional column list is required.
    boolean r = report_error_(b, Db2GeneratedParser.table_opt_column_list(b, l));
    while (r) {
      Marker m = enter_section_(b);
      // ON DELETE and ON UPDATE rules repeat, each in its own section, so a partial ON is given
      // back. For example, REFERENCES p (id) ON DELETE CASCADE ON UPDATE NO ACTION.
      boolean rule = consumeToken(b, DB2_ON) && oneOf(b, DB2_DELETE, DB2_UPDATE) &&
                     (tokens(b, DB2_NO, DB2_ACTION) || oneOf(b, DB2_RESTRICT, DB2_CASCADE) || tokens(b, DB2_SET, DB2_NULL));
      exit_section_(b, m, null, rule);
      if (!rule) break;
    }
    return r;
  }

  // NOT? (ENFORCED | TRUSTED) | enable_disable QUERY OPTIMIZATION
  private static boolean constraint_attribute(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // The first try is [NOT] ENFORCED or [NOT] TRUSTED. Its section gives back a NOT that does not
    // fit, before ENABLE or DISABLE QUERY OPTIMIZATION is tried. repeat thus reads NOT ENFORCED
    // ENABLE QUERY OPTIMIZATION as two attributes.
    boolean r = opt(consumeToken(b, DB2_NOT)) && oneOf(b, DB2_ENFORCED, DB2_TRUSTED);
    exit_section_(b, m, null, r);
    if (r) return true;
    m = enter_section_(b);
    r = enable_disable(b, l) && tokens(b, DB2_QUERY, DB2_OPTIMIZATION);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONSTRAINT identifier)? (PRIMARY KEY column_list_as_ref_list | UNIQUE column_list_as_ref_list
  //   | FOREIGN KEY column_list_as_ref_list references_clause | CHECK '(' expression ')') constraint_attribute*
  public static boolean table_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_constraint")) return false;
    if (!nextTokenIs(b, "", DB2_CONSTRAINT, DB2_PRIMARY, DB2_UNIQUE, DB2_FOREIGN, DB2_CHECK)) return false;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    boolean r = constraint_name(b, l + 1);
    IElementType type = null;
    // Like column_constraint, except that PRIMARY KEY, UNIQUE and FOREIGN KEY all need a column
    // list. For example, CONSTRAINT fk FOREIGN KEY (a) REFERENCES p (id).
    if (r && tokens(b, DB2_PRIMARY, DB2_KEY)) type = DB2_PRIMARY_KEY_DEFINITION;
    else if (r && consumeToken(b, DB2_UNIQUE)) type = DB2_UNIQUE_KEY_DEFINITION;
    else if (r && tokens(b, DB2_FOREIGN, DB2_KEY)) type = DB2_FOREIGN_KEY_DEFINITION;
    else if (r && nextTokenIs(b, DB2_CHECK)) type = DB2_CHECK_CONSTRAINT_DEFINITION;
    boolean p = type != null;
    // For CHECK, r comes from check_condition alone. With no kind found (type null), the else side
    // leaves r false and the unpinned section rolls back.
    if (type == DB2_CHECK_CONSTRAINT_DEFINITION) r = check_condition(b, l + 1);
    else {
      r = p && report_error_(b, Db2GeneratedParser.column_list_as_ref_list(b, l + 1));
      // The references clause is parsed even when the column list failed, and its own failure is
      // reported.
      if (type == DB2_FOREIGN_KEY_DEFINITION) r = report_error_(b, references_clause(b, l + 1)) && r;
    }
    r = p && repeat(b, l + 1, Db2DdlParsing::constraint_attribute) && r;
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // WITH? DEFAULT expression?
  public static boolean default_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_clause")) return false;
    if (!nextTokenIs(b, "", DB2_WITH, DB2_DEFAULT)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // WITH is optional and DEFAULT is required. In CREATE TABLE t (c INT WITH DEFAULT, d INT) no
    // value is read, because ',' follows. In c INT WITH DEFAULT 0 NOT NULL, 0 is read and NOT
    // starts the next option.
    boolean r = opt(consumeToken(b, DB2_WITH)) && consumeToken(b, DB2_DEFAULT);
    // no value when the next column option or the end of the element follows
    if (r && !nextTokenIs(b, "", DB2_NOT, DB2_CONSTRAINT, DB2_PRIMARY, DB2_UNIQUE, DB2_REFERENCES, DB2_CHECK, DB2_GENERATED,
                          DB2_INLINE, DB2_COMPRESS, DB2_IMPLICITLY, DB2_SECURED, DB2_LOGGED, DB2_COMPACT, DB2_WITH, DB2_COMMA,
                          DB2_RIGHT_PAREN, DB2_SEMICOLON, DB2_AS) && !eof(b)) {
      // The expression's result is not checked, so r depends only on DEFAULT.
      expression(b, l + 1);
    }
    exit_section_(b, l, m, DB2_DEFAULT_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  private static boolean eof(PsiBuilder b) {
    // True when the builder has no tokens left, so a DEFAULT at the very end of the text looks for
    // no value.
    return b.eof();
  }

  // GENERATED (ALWAYS | BY DEFAULT)? (AS IDENTITY ('(' identity_option (','? identity_option)* ')')? | AS '(' expression ')'
  //   | FOR EACH ROW ON UPDATE AS ROW CHANGE TIMESTAMP | AS ROW (BEGIN | END) | AS TRANSACTION START ID)
  public static boolean column_generated_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_generated_clause")) return false;
    if (!nextTokenIs(b, DB2_GENERATED)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pinned on GENERATED. ALWAYS or BY DEFAULT is optional, and tokens gives back a lone BY.
    boolean r = consumeToken(b, DB2_GENERATED);
    boolean p = r;
    if (!consumeToken(b, DB2_ALWAYS)) tokens(b, DB2_BY, DB2_DEFAULT);
    // FOR EACH ROW is tried first, because it is the only form not led by AS. After it, the six
    // words ON UPDATE AS ROW CHANGE TIMESTAMP are required.
    if (tokens(b, DB2_FOR, DB2_EACH, DB2_ROW)) r = report_error_(b, tokens(b, DB2_ON, DB2_UPDATE, DB2_AS, DB2_ROW, DB2_CHANGE, DB2_TIMESTAMP));
    else if (!report_error_(b, consumeToken(b, DB2_AS))) r = false;
    else if (consumeToken(b, DB2_IDENTITY)) {
      // Identity options may be separated by commas or not, because opt drops the comma's result.
      // So (START WITH 1 INCREMENT BY 1) and (START WITH 1, INCREMENT BY 1) both match. The loop
      // ends at the first option that fails, and ')' is then required.
      if (consumeToken(b, DB2_LEFT_PAREN)) {
        r = report_error_(b, sequence_basic_option(b, l + 1));
        while (r && (opt(consumeToken(b, DB2_COMMA)) && sequence_basic_option(b, l + 1))) ;
        r = r && consumeToken(b, DB2_RIGHT_PAREN);
      }
    }
    else if (consumeToken(b, DB2_ROW)) r = oneOf(b, DB2_BEGIN, DB2_END);
    else if (consumeToken(b, DB2_TRANSACTION)) r = tokens(b, DB2_START, DB2_ID);
    else r = consumeToken(b, DB2_LEFT_PAREN) && report_error_(b, expression(b, l + 1)) && consumeToken(b, DB2_RIGHT_PAREN);
    // When AS is followed by none of IDENTITY, ROW or TRANSACTION, a parenthesised expression is
    // required.
    exit_section_(b, l, m, DB2_COLUMN_GENERATED_CLAUSE, r, p, null);
    return r || p;
  }

  // LOGGED | NOT LOGGED | COMPACT | NOT COMPACT
  public static boolean lob_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lob_option")) return false;
    // NOT LOGGED and NOT COMPACT each go through tokens, so NOT before any other word is given
    // back.
    return oneOf(b, DB2_LOGGED, DB2_COMPACT) || tokens(b, DB2_NOT, DB2_LOGGED) || tokens(b, DB2_NOT, DB2_COMPACT);
  }

  /* ********************************************************** */
  // built_in_type | anchored_row_data_type | type_ref
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    Marker m = enter_section_(b, l, _NONE_, "<type>");
    // A built-in name is tried first, then an anchored row type, then any type reference. So
    // VARCHAR(20) is read as built-in and any other name as a type reference. The '<type>' frame
    // name is what an error names as expected.
    boolean r = built_in_type(b, l + 1) || Db2PlParsing.anchored_row_data_type(b, l + 1) || parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, l, m, DB2_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // built_in_type
  public static boolean type_element_built_in(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_built_in")) return false;
    Marker m = enter_section_(b, l, _NONE_, "<built-in type>");
    // Gives the same DB2_TYPE_ELEMENT node as type_element, but accepts no anchored type or type
    // reference.
    boolean r = built_in_type(b, l + 1);
    exit_section_(b, l, m, DB2_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // a built-in type name (CHARACTER VARYING, DOUBLE PRECISION, LONG VARCHAR, BINARY LARGE OBJECT ...), then
  //   ('(' number (measure | OCTETS | CODEUNITS16 | CODEUNITS32)? (',' number)? ')')? for_bit_data? (WITH TIME ZONE)?
  private static boolean built_in_type(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = true;
    if (oneOf(b, DB2_CHARACTER, DB2_CHAR)) {
      // Multi-word names are read word by word: CHARACTER VARYING, CHAR LARGE OBJECT, NATIONAL
      // CHARACTER VARYING, BINARY LARGE OBJECT, DOUBLE PRECISION, LONG VARCHAR. The optional
      // second words do not change r. Only NATIONAL and LONG need a word after them.
      if (!consumeToken(b, DB2_VARYING)) tokens(b, DB2_LARGE, DB2_OBJECT);
    }
    else if (consumeToken(b, DB2_NATIONAL)) {
      r = oneOf(b, DB2_CHARACTER, DB2_CHAR);
      if (r && !consumeToken(b, DB2_VARYING)) tokens(b, DB2_LARGE, DB2_OBJECT);
    }
    else if (consumeToken(b, DB2_BINARY)) tokens(b, DB2_LARGE, DB2_OBJECT);
    else if (consumeToken(b, DB2_DOUBLE)) consumeToken(b, DB2_PRECISION);
    else if (consumeToken(b, DB2_LONG)) r = oneOf(b, DB2_VARCHAR, DB2_VARGRAPHIC);
    else {
      r = oneOf(b, DB2_SMALLINT, DB2_INTEGER, DB2_INT, DB2_BIGINT, DB2_DECIMAL, DB2_DEC, DB2_NUMERIC, DB2_NUM, DB2_DECFLOAT,
                DB2_REAL, DB2_FLOAT, DB2_VARCHAR, DB2_CLOB, DB2_GRAPHIC, DB2_VARGRAPHIC, DB2_DBCLOB, DB2_NCHAR, DB2_NVARCHAR,
                DB2_NCLOB, DB2_BLOB, DB2_VARBINARY, DB2_DATE, DB2_TIME, DB2_TIMESTAMP, DB2_XML, DB2_BOOLEAN);
    }
    // Length and scale, as in VARCHAR(100 OCTETS), CLOB(2 M) or DECIMAL(10, 2). A unit K, M or G
    // is tried before OCTETS, CODEUNITS16 and CODEUNITS32, and ')' is required once '(' is taken.
    if (r && nextTokenIs(b, DB2_LEFT_PAREN)) {
      r = consumeToken(b, DB2_LEFT_PAREN) && report_error_(b, parseNumber(b, l));
      if (r && !measure(b, l)) oneOf(b, DB2_OCTETS, DB2_CODEUNITS16, DB2_CODEUNITS32);
      if (r && consumeToken(b, DB2_COMMA)) r = report_error_(b, parseNumber(b, l));
      r = r && consumeToken(b, DB2_RIGHT_PAREN);
    }
    // FOR BIT DATA and WITH TIME ZONE may follow any built-in name, as in CHAR(10) FOR BIT DATA,
    // and their results are dropped.
    if (r && nextTokenIs(b, DB2_FOR)) for_bit_data(b, l);
    if (r) tokens(b, DB2_WITH, DB2_TIME, DB2_ZONE);
    // The section rolls back a failed name, for example NATIONAL followed by a word other than
    // CHARACTER or CHAR.
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR BIT DATA
  public static boolean for_bit_data(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_bit_data")) return false;
    return tokens(b, DB2_FOR, DB2_BIT, DB2_DATA);
  }

  // (identifier type_element) | type_element
  public static boolean name_type_element_opt(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "name_type_element_opt")) return false;
    Marker m = enter_section_(b);
    // A name with a type is tried first, inside a section. When that fails, the section gives the
    // name back and a type alone is read, so both (p INTEGER) and a type-only parameter parse.
    boolean r = parseIdentifier(b, l + 1) && type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r || type_element(b, l + 1);
  }

  // '(' (method_parameter (',' method_parameter)*)? ')'
  public static boolean method_parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_parameter_list")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_LEFT_PAREN);
    boolean p = r;
    // Pinned on '('. An empty list () is allowed; otherwise a comma list of parameters is
    // required.
    if (!nextTokenIs(b, DB2_RIGHT_PAREN)) r = report_error_(b, list(b, l + 1, Db2DdlParsing::method_parameter));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, DB2_PARAMETER_LIST, r, p, null);
    return r || p;
  }

  // IN? name_type_element_opt (AS LOCATOR)?
  private static boolean method_parameter(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, null);
    // IN is optional, and AS LOCATOR after the type is optional. The parameter node is made only
    // when the type part matched.
    boolean r = opt(consumeToken(b, DB2_IN)) && name_type_element_opt(b, l + 1);
    if (r) tokens(b, DB2_AS, DB2_LOCATOR);
    exit_section_(b, l, m, DB2_PARAMETER_DEFINITION, r, false, null);
    return r;
  }

  // RETURNS type_element (CAST FROM type_element)? (AS LOCATOR)?
  public static boolean returns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_clause")) return false;
    if (!nextTokenIs(b, DB2_RETURNS)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_RETURNS);
    boolean p = r;
    r = r && type_element(b, l + 1);
    // Pinned on RETURNS. CAST FROM needs a second type, as in RETURNS VARCHAR(10) CAST FROM
    // INTEGER AS LOCATOR.
    if (r && tokens(b, DB2_CAST, DB2_FROM)) r = report_error_(b, type_element(b, l + 1));
    if (r) tokens(b, DB2_AS, DB2_LOCATOR);
    exit_section_(b, l, m, DB2_RETURNS_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DISTRIBUTE BY (HASH column_list_as_ref_list | REPLICATION | RANDOM) | PARTITIONING KEY column_list_as_ref_list
  //   (USING HASHING)?
  public static boolean distribution_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "distribution_clause")) return false;
    Marker m = enter_section_(b);
    boolean r;
    if (tokens(b, DB2_DISTRIBUTE, DB2_BY)) {
      // DISTRIBUTE BY HASH needs a column list, while REPLICATION and RANDOM stand alone.
      r = consumeToken(b, DB2_HASH) ? Db2GeneratedParser.column_list_as_ref_list(b, l + 1) : oneOf(b, DB2_REPLICATION, DB2_RANDOM);
    }
    else {
      // Otherwise the clause is PARTITIONING KEY with a column list, then an optional USING
      // HASHING. If neither form fits, the section gives back what was read.
      r = tokens(b, DB2_PARTITIONING, DB2_KEY) && Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
      if (r) tokens(b, DB2_USING, DB2_HASHING);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTITION BY RANGE? '(' column_ref (NULLS (FIRST | LAST))? (',' ...)* ')' '(' partition_element (',' ...)* ')'
  private static boolean partitioning_clause(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = tokens(b, DB2_PARTITION, DB2_BY) && opt(consumeToken(b, DB2_RANGE));
    // The columns come first, each with an optional NULLS FIRST or NULLS LAST. The partition
    // elements follow, as in PARTITION BY RANGE (d NULLS LAST) (STARTING 1 ENDING 100 EVERY 10).
    r = r && parenList(b, l, (b1, l1) -> {
      boolean column = parseReference(b1, l1, SQL_COLUMN_REFERENCE);
      if (column && consumeToken(b1, DB2_NULLS)) column = oneOf(b1, DB2_FIRST, DB2_LAST);
      return column;
    });
    r = r && parenList(b, l, Db2DdlParsing::partition_element);
    exit_section_(b, m, null, r);
    return r;
  }

  // (PARTITION identifier)? boundary_spec (EVERY '('? number (time_measure | YEAR | YEARS | MONTH | MONTHS)? ')'?)?
  //   in_tablespace_clause?
  //   (INDEX in_tablespace_clause)? (LONG in_tablespace_clause)?
  private static boolean partition_element(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // PARTITION and a name are optional before the bounds, which are required.
    boolean r = !consumeToken(b, DB2_PARTITION) || parseIdentifier(b, l);
    r = r && boundary_spec(b, l);
    if (r && consumeToken(b, DB2_EVERY)) {
      // EVERY takes a number with an optional unit, written with or without parentheses, as in
      // EVERY (10) or EVERY 3 MONTHS. A '(' taken here must be closed.
      boolean paren = consumeToken(b, DB2_LEFT_PAREN);
      r = parseNumber(b, l) && opt(time_measure(b, l) || oneOf(b, DB2_YEAR, DB2_YEARS, DB2_MONTH, DB2_MONTHS)) &&
          (!paren || consumeToken(b, DB2_RIGHT_PAREN));
    }
    if (r) {
      // The first IN tablespace is optional. INDEX and LONG, once read, each need an IN clause of
      // their own.
      in_tablespace_clause(b, l);
      if (consumeToken(b, DB2_INDEX)) r = in_tablespace_clause(b, l);
      if (r && consumeToken(b, DB2_LONG)) r = in_tablespace_clause(b, l);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // STARTING FROM? bound (INCLUSIVE | EXCLUSIVE)? (ENDING AT? bound (INCLUSIVE | EXCLUSIVE)?)? | ENDING AT? bound
  //   (INCLUSIVE | EXCLUSIVE)?, a bound being '(' bound_value (',' bound_value)* ')' or one bound_value
  public static boolean boundary_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boundary_spec")) return false;
    if (!nextTokenIs(b, "", DB2_STARTING, DB2_ENDING)) return false;
    Marker m = enter_section_(b);
    boolean r = true;
    if (consumeToken(b, DB2_STARTING)) {
      // Either STARTING with an optional ENDING after it, or ENDING alone. For example, STARTING
      // FROM (1, MINVALUE) EXCLUSIVE ENDING AT 100 INCLUSIVE.
      r = opt(consumeToken(b, DB2_FROM)) && bound(b, l + 1);
      if (r && nextTokenIs(b, DB2_ENDING)) r = ending(b, l + 1);
    }
    else r = ending(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean ending(PsiBuilder b, int l) {
    return consumeToken(b, DB2_ENDING) && opt(consumeToken(b, DB2_AT)) && bound(b, l);
  }

  private static boolean bound(PsiBuilder b, int l) {
    // '(' always selects a list of values, so a bound that starts with '(' is never read as one
    // parenthesised expression. INCLUSIVE or EXCLUSIVE may follow either form, and that result is
    // dropped.
    boolean r = nextTokenIs(b, DB2_LEFT_PAREN) ? parenList(b, l, Db2DdlParsing::bound_value) : bound_value(b, l);
    if (r) oneOf(b, DB2_INCLUSIVE, DB2_EXCLUSIVE);
    return r;
  }

  // MINVALUE | MAXVALUE | expression
  private static boolean bound_value(PsiBuilder b, int l) {
    // MINVALUE and MAXVALUE are tried as keywords before any expression.
    return oneOf(b, DB2_MINVALUE, DB2_MAXVALUE) || expression(b, l);
  }

  // IN tablespace_ref
  public static boolean in_tablespace_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_tablespace_clause")) return false;
    if (!nextTokenIs(b, DB2_IN)) return false;
    Marker m = enter_section_(b);
    // The check on IN lets callers try this clause freely. IN with no tablespace name after it is
    // given back by the section.
    boolean r = consumeToken(b, DB2_IN) && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON (DBPARTITIONNUM | DBPARTITIONNUMS | DATABASE (PARTITION | PARTITIONS)) db_partitions_clause
  public static boolean on_db_partitions_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_db_partitions_clause")) return false;
    if (!nextTokenIs(b, DB2_ON)) return false;
    Marker m = enter_section_(b);
    // ON must be followed by DBPARTITIONNUM, DBPARTITIONNUMS, or DATABASE PARTITION(S), and then a
    // partitions clause. Any failure rolls the builder back to before ON.
    boolean r = consumeToken(b, DB2_ON) &&
                (oneOf(b, DB2_DBPARTITIONNUM, DB2_DBPARTITIONNUMS) || consumeToken(b, DB2_DATABASE) && oneOf(b, DB2_PARTITION, DB2_PARTITIONS));
    r = r && Db2Ddl2Parsing.db_partitions_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // number (TO number)?
  public static boolean number_range(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_range")) return false;
    boolean r = parseNumber(b, l + 1);
    // A single number, or n TO m as in 0 TO 3. After TO, the second number is required and
    // reported when missing.
    if (r && consumeToken(b, DB2_TO)) r = report_error_(b, parseNumber(b, l + 1));
    return r;
  }

  // CCSID (ASCII | UNICODE | EBCDIC)
  public static boolean ccsid_table_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ccsid_table_option")) return false;
    // Three whole two-word tries. Each tokens call gives CCSID back when it fails, so the next try
    // sees it again.
    return tokens(b, DB2_CCSID, DB2_ASCII) || tokens(b, DB2_CCSID, DB2_UNICODE) || tokens(b, DB2_CCSID, DB2_EBCDIC);
  }

  /* ********************************************************** */
  // label_definition? statement: the body of a routine or trigger
  public static boolean sql_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_procedure_statement")) return false;
    // The body of a routine or trigger is one block item, read by the PL rules one level deeper.
    return Db2PlParsing.block_statement_item(b, l + 1);
  }

  // BEGIN ... END: compound SQL
  public static boolean common_sql_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "common_sql_statement")) return false;
    return Db2PlParsing.block_statement(b, l + 1);
  }

  // (OR REPLACE)?
  public static boolean or_replace(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "or_replace")) return false;
    // The result is dropped and true is answered. OR REPLACE is consumed only as a pair, so a lone
    // OR stays where the head word is then expected.
    tokens(b, DB2_OR, DB2_REPLACE);
    return true;
  }

  // YES | NO
  public static boolean yes_no(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "yes_no")) return false;
    return oneOf(b, DB2_YES, DB2_NO);
  }

  // ON | OFF
  public static boolean on_off(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_off")) return false;
    return oneOf(b, DB2_ON, DB2_OFF);
  }

  // ENABLE | DISABLE
  public static boolean enable_disable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "enable_disable")) return false;
    // These one-of rules consume at most one token, and nothing when they answer false. That is
    // what lets the option loops end on them as a last branch.
    return oneOf(b, DB2_ENABLE, DB2_DISABLE);
  }

  // WITH | WITHOUT
  public static boolean with_without(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_without")) return false;
    return oneOf(b, DB2_WITH, DB2_WITHOUT);
  }

  // IMMEDIATE | DEFERRED
  public static boolean immediate_deferred(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "immediate_deferred")) return false;
    return oneOf(b, DB2_IMMEDIATE, DB2_DEFERRED);
  }

  // ALLOW | DISALLOW
  public static boolean allow_disallow(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "allow_disallow")) return false;
    return oneOf(b, DB2_ALLOW, DB2_DISALLOW);
  }

  // ASENSITIVE | INSENSITIVE | SENSITIVE (STATIC | DYNAMIC)?
  public static boolean asensitive_insensitive(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "asensitive_insensitive")) return false;
    // SENSITIVE answers true with or without STATIC or DYNAMIC after it.
    if (oneOf(b, DB2_ASENSITIVE, DB2_INSENSITIVE)) return true;
    if (!consumeToken(b, DB2_SENSITIVE)) return false;
    oneOf(b, DB2_STATIC, DB2_DYNAMIC);
    return true;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] head name? tail: pinned once the head is taken
  private static boolean create(PsiBuilder b, int l, IElementType type, boolean orReplace, IElementType[] head,
                                SqlReferenceElementType name, Parser tail) {
    if (!recursion_guard_(b, l, "create")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_CREATE);
    // orReplace true lets OR REPLACE through, since or_replace always answers true. With false, OR
    // sits where the head is expected, and the head fails.
    if (orReplace) r = r && or_replace(b, l + 1);
    // If the head words are not all there, r is false. With p false as well, the section also
    // rolls back CREATE, and create_statement tries its next alternative.
    r = r && consumeTokens(b, 0, head);
    boolean p = r;
    // A null name means the tail reads any name itself, as CREATE SCHEMA and CREATE USER MAPPING
    // do.
    if (name != null) r = r && report_error_(b, parseReference(b, l + 1, name));
    // The tail runs whenever p holds, even if the name failed, because r is carried along after
    // the call rather than checked first.
    if (tail != null) r = p && tail.parse(b, l + 1) && r;
    exit_section_(b, l, m, type, r, p, null);
    // Pinned after the head: failures in the name and tail are reported, but true is answered, so
    // create_statement stops at the first rule whose head matched.
    return r || p;
  }

  /** The tokens in a row, all or none. */
  private static boolean tokens(PsiBuilder b, IElementType... types) {
    // Every multi-word keyword in these rules goes through here. A second word that differs
    // therefore leaves the first for the next alternative: LOCK WAIT survives a failed
    // tokens(LOCK, TIMEOUT).
    return parseTokens(b, 0, types);
  }

  /** One of the tokens. */
  private static boolean oneOf(PsiBuilder b, IElementType... types) {
    for (IElementType type : types) {
      // At most one token is consumed, and none when false is returned.
      if (consumeToken(b, type)) return true;
    }
    return false;
  }

  /** An optional part: whatever it did, it matched. */
  private static boolean opt(boolean ignored) {
    // The caller evaluates the argument before this call, so the optional part has already
    // consumed what it matched and nothing is given back here. That is why optional parts of
    // several tokens get their own section or go through tokens.
    return true;
  }

  /** item (',' item)*: a comma that no item follows is left. */
  private static boolean list(PsiBuilder b, int l, Parser item) {
    // The first item is required. Each comma-and-item pair is read in its own section, so in "a,
    // b, )" the list takes a and b and leaves the last comma for the caller.
    if (!item.parse(b, l)) return false;
    while (true) {
      Marker m = enter_section_(b);
      boolean r = consumeToken(b, DB2_COMMA) && item.parse(b, l);
      exit_section_(b, m, null, r);
      if (!r) return true;
    }
  }

  /** '(' item (',' item)* ')', pinned on '('. */
  private static boolean parenList(PsiBuilder b, int l, Parser item) {
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, DB2_LEFT_PAREN);
    boolean p = r;
    // The list needs at least one item, so '()' is reported as an error here;
    // method_parameter_list handles its empty case before calling list.
    r = r && report_error_(b, list(b, l + 1, item));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Pinned on '(': after it, a failed list or a missing ')' is reported but true is answered, so
    // the caller's && chain goes on.
    return r || p;
  }

  /** The item as often as it matches and takes a token. */
  private static boolean repeat(PsiBuilder b, int l, Parser item) {
    while (true) {
      int position = current_position_(b);
      // Always answers true. It stops when the item fails or matches without taking a token, which
      // keeps an item that can match empty from looping forever. An item that fails must give back
      // what it consumed, which is why the option rules wrap their work in a section.
      if (!item.parse(b, l) || current_position_(b) == position) return true;
    }
  }
}
