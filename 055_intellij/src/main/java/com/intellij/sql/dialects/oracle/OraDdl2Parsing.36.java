package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_COLLECTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;

public class OraDdl2Parsing {

  // UNLIMITED | size_with_measure
  private static boolean maxsize_clause_1(PsiBuilder b, int l) {
    // Each nested rule is called with l + 1, so the depth grows along the descent; once the guard
    // reports the depth as too deep, this rule fails instead of recursing further.
    if (!recursion_guard_(b, l, "maxsize_clause_1")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    // The keyword UNLIMITED is tried first; size_with_measure is reached only when UNLIMITED is
    // not the next token.
    r = consumeToken(b, ORA_UNLIMITED);
    if (!r) r = size_with_measure(b, l + 1);
    // When r is false, closing the section rewinds the builder to where it was entered, so a
    // partly matched alternative leaves no consumed tokens behind.
    exit_section_(b, _m, null, r);
    return r;
  }

  // MERGE PARTITIONS partition_extended_name ',' partition_extended_name merge_table_partitions_tail_5 merge_table_partitions_tail_6 merge_table_partitions_tail_7 merge_table_partitions_tail_8
  static boolean merge_table_partitions_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail")) return false;
    // This cheap look-ahead rejects input that cannot start with MERGE before any marker is
    // opened.
    if (!nextTokenIs(b, ORA_MERGE)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    // Both keywords must match in order; the partition names are only tried after MERGE
    // PARTITIONS.
    r = consumeTokens(b, 0, ORA_MERGE, ORA_PARTITIONS);
    r = r && partition_extended_name(b, l + 1);
    r = r && consumeToken(b, ORA_COMMA);
    // Exactly two partition names separated by one comma are accepted here, never a longer list.
    r = r && partition_extended_name(b, l + 1);
    // The four tail parts are optional wrappers that always return true, so success here depends
    // only on the keywords and the two names.
    r = r && merge_table_partitions_tail_5(b, l + 1);
    r = r && merge_table_partitions_tail_6(b, l + 1);
    r = r && merge_table_partitions_tail_7(b, l + 1);
    r = r && merge_table_partitions_tail_8(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // merge_table_partitions_tail_5_0?
  private static boolean merge_table_partitions_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail_5")) return false;
    merge_table_partitions_tail_5_0(b, l + 1);
    // The result of the optional part is ignored: INTO partition_spec may be absent or fail, and
    // the rule still succeeds.
    return true;
  }

  // INTO partition_spec
  private static boolean merge_table_partitions_tail_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail_5_0")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_INTO);
    r = r && partition_spec(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // dependent_tables_clause?
  private static boolean merge_table_partitions_tail_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail_6")) return false;
    dependent_tables_clause(b, l + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean merge_table_partitions_tail_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail_7")) return false;
    update_index_clauses(b, l + 1);
    return true;
  }

  // parallel_clause?
  private static boolean merge_table_partitions_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_partitions_tail_8")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  // MERGE SUBPARTITIONS partition_extended_name ',' partition_extended_name merge_table_subpartitions_tail_5 merge_table_subpartitions_tail_6 merge_table_subpartitions_tail_7 merge_table_subpartitions_tail_8
  static boolean merge_table_subpartitions_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail")) return false;
    if (!nextTokenIs(b, ORA_MERGE)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    // This mirrors the PARTITIONS form, but the INTO target is a range or list subpartition
    // description instead of partition_spec.
    r = consumeTokens(b, 0, ORA_MERGE, ORA_SUBPARTITIONS);
    r = r && partition_extended_name(b, l + 1);
    r = r && consumeToken(b, ORA_COMMA);
    r = r && partition_extended_name(b, l + 1);
    r = r && merge_table_subpartitions_tail_5(b, l + 1);
    r = r && merge_table_subpartitions_tail_6(b, l + 1);
    r = r && merge_table_subpartitions_tail_7(b, l + 1);
    r = r && merge_table_subpartitions_tail_8(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // merge_table_subpartitions_tail_5_0?
  private static boolean merge_table_subpartitions_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_5")) return false;
    merge_table_subpartitions_tail_5_0(b, l + 1);
    return true;
  }

  // INTO merge_table_subpartitions_tail_5_0_1
  private static boolean merge_table_subpartitions_tail_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_5_0")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_INTO);
    r = r && merge_table_subpartitions_tail_5_0_1(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // range_subpartition_desc | list_subpartition_desc
  private static boolean merge_table_subpartitions_tail_5_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_5_0_1")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    // The range form is tried first; the list form is only tried after the range form fails and
    // its tokens have been rewound.
    r = range_subpartition_desc(b, l + 1);
    if (!r) r = list_subpartition_desc(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // dependent_tables_clause?
  private static boolean merge_table_subpartitions_tail_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_6")) return false;
    dependent_tables_clause(b, l + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean merge_table_subpartitions_tail_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_7")) return false;
    update_index_clauses(b, l + 1);
    return true;
  }

  // parallel_clause?
  private static boolean merge_table_subpartitions_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_table_subpartitions_tail_8")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  // column_reference modify_col_properties_1
  static boolean modify_col_properties(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && modify_col_properties_1(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // modify_col_properties_part+ | modify_col_properties_1_1_0 modify_col_properties_1_1_1
  private static boolean modify_col_properties_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_1")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = modify_col_properties_1_0(b, l + 1);
    // This alternative is made only of optional parts and always succeeds, so a column reference
    // followed by no properties is still accepted.
    if (!r) r = modify_col_properties_1_1(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // modify_col_properties_part+
  private static boolean modify_col_properties_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_1_0")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = modify_col_properties_part(b, l + 1);
    // The position is recorded after the first part so the loop can detect an iteration that
    // consumed no tokens.
    int _c = current_position_(b);
    while (true) {
      // If the first required part failed, the loop is skipped and the whole repetition fails.
      if (!r) break;
      if (!modify_col_properties_part(b, l + 1)) break;
      // This stops the loop when a part matched without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(b, "modify_col_properties_1_0", _c)) break;
      _c = current_position_(b);
    }
    exit_section_(b, _m, null, r);
    return r;
  }

  // modify_col_properties_1_1_0 modify_col_properties_1_1_1
  private static boolean modify_col_properties_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_1_1")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = modify_col_properties_1_1_0(b, l + 1);
    r = r && modify_col_properties_1_1_1(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // type_element?
  private static boolean modify_col_properties_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_1_1_0")) return false;
    // The type is optional, so the properties that follow may appear with or without it.
    OraDdlParsing.type_element(b, l + 1);
    return true;
  }

  // modify_col_properties_part*
  private static boolean modify_col_properties_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_1_1_1")) return false;
    int _c = current_position_(b);
    while (true) {
      if (!modify_col_properties_part(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "modify_col_properties_1_1_1", _c)) break;
      _c = current_position_(b);
    }
    // Zero matches are allowed, so this always returns true.
    return true;
  }

  // default_constraint_definition
  //   | ENCRYPT encryption_spec
  //   | DECRYPT
  //   | column_constraint
  //   | lob_storage_clause
  //   | alter_xmlschemas_clause
  static boolean modify_col_properties_part(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_part")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    // The alternatives are ordered and the first match wins, so default_constraint_definition
    // takes precedence over column_constraint for input both could accept.
    r = OraDdlParsing.default_constraint_definition(b, l + 1);
    if (!r) r = modify_col_properties_part_1(b, l + 1);
    // A bare DECRYPT takes no further clause, unlike ENCRYPT, which requires encryption_spec.
    if (!r) r = consumeToken(b, ORA_DECRYPT);
    if (!r) r = OraDdlParsing.column_constraint(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = alter_xmlschemas_clause(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // ENCRYPT encryption_spec
  private static boolean modify_col_properties_part_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_properties_part_1")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_ENCRYPT);
    r = r && OraDdlParsing.encryption_spec(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // COLUMN column NOT? SUBSTITUTABLE AT ALL LEVELS FORCE?
  static boolean modify_col_substitutable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_substitutable")) return false;
    if (!nextTokenIs(b, ORA_COLUMN)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_COLUMN);
    // The column name is parsed as a short column reference, not as a plain identifier.
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && modify_col_substitutable_2(b, l + 1);
    // SUBSTITUTABLE AT ALL LEVELS must appear as one fixed sequence after the optional NOT.
    r = r && consumeTokens(b, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    r = r && modify_col_substitutable_7(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // NOT?
  private static boolean modify_col_substitutable_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_substitutable_2")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // FORCE?
  private static boolean modify_col_substitutable_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_col_substitutable_7")) return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  // NESTED TABLE collection_column RETURN AS (LOCATOR | VALUE)
  static boolean modify_collection_retrieval_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_collection_retrieval_tail")) return false;
    if (!nextTokenIs(b, ORA_NESTED)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_NESTED, ORA_TABLE);
    // The collection column is parsed as a collection reference element.
    r = r && parseReference(b, l + 1, ORA_COLLECTION_REFERENCE);
    r = r && consumeTokens(b, 0, ORA_RETURN, ORA_AS);
    // Exactly one of LOCATOR or VALUE must follow RETURN AS; omitting both makes the whole rule
    // fail.
    r = r && modify_collection_retrieval_tail_5(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // LOCATOR | VALUE
  private static boolean modify_collection_retrieval_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_collection_retrieval_tail_5")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_LOCATOR);
    if (!r) r = consumeToken(b, ORA_VALUE);
    exit_section_(b, _m, null, r);
    return r;
  }

  // MODIFY FILE string ATTRIBUTE '(' disk_region_clause_part ')' ( ',' string ATTRIBUTE '(' disk_region_clause_part ')' )*
  static boolean modify_diskgroup_file(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_diskgroup_file")) return false;
    if (!nextTokenIs(b, ORA_MODIFY)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_MODIFY, ORA_FILE);
    // The first file entry has no leading comma; later entries in the repetition each start with
    // one.
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_ATTRIBUTE);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && disk_region_clause_part(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && modify_diskgroup_file_7(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // ( ',' string ATTRIBUTE '(' disk_region_clause_part ')' )*
  private static boolean modify_diskgroup_file_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_diskgroup_file_7")) return false;
    int _c = current_position_(b);
    while (true) {
      if (!modify_diskgroup_file_7_0(b, l + 1)) break;
      // This ends the repetition if an entry consumed no tokens, which keeps the loop from running
      // forever.
      if (!empty_element_parsed_guard_(b, "modify_diskgroup_file_7", _c)) break;
      _c = current_position_(b);
    }
    return true;
  }

  // ',' string ATTRIBUTE '(' disk_region_clause_part ')'
  private static boolean modify_diskgroup_file_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_diskgroup_file_7_0")) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_ATTRIBUTE);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && disk_region_clause_part(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, _m, null, r);
    return r;
  }

  // DEFAULT ATTRIBUTES modify_index_default_attrs_2 modify_index_default_attrs_3
  static boolean modify_index_default_attrs(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_index_default_attrs")) return false;
    // The look-ahead on DEFAULT rejects input that cannot match before a section is opened.
    if (!nextTokenIs(b, ORA_DEFAULT)) return false;
    boolean r = false;
    Marker _m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DEFAULT, ORA_ATTRIBUTES);
    r = r && modify_index_default_attrs_2(b, l + 1);
    r = r && modify_index_default_attrs_3(b, l + 1);
    exit_section_(b, _m, null, r);
    return r;
  }

  // modify_index_default_attrs_2_0?
  private static boolean modify_index_default_attrs_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modify_index_default_attrs_2")) return false;
    // The optional part's result is ignored, so DEFAULT ATTRIBUTES succeeds with or without it.
    modify_index_default_attrs_2_0(b, l + 1);
    return true;
  }

}
