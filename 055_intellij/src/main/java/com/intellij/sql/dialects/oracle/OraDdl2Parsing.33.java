package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Recursive-descent rules for Oracle GRANT, grantee lists, index and hash partitions, INSTANCE and
 * AUTHID clauses. Every rule first calls recursion_guard_ with its depth and fails outright if the
 * guard refuses, so each nested call must pass level_ + 1 for that limit to mean anything.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {
  // WITH (HIERARCHY | GRANT | ADMIN) OPTION. The three tokens form one section, so if any is
  // missing the whole section fails and WITH is not left consumed, and a caller can try another
  // reading.
  private static boolean grant_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_WITH);
    result_ = result_ && grant_statement_6_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_OPTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // The first matching keyword wins. Each alternative is a single distinct token, so their order
  // does not change the result.
  private static boolean grant_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_HIERARCHY);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_GRANT);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_ADMIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Alternatives are tried in order and the first success wins: system privilege, then an
  // object-privilege form, then a role reference. A role name is therefore read as a role only
  // when neither privilege form matches.
  static boolean grant_topic(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraOtherParsing.system_privilege(builder_, level_ + 1);
    if (!result_) result_ = grant_topic_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // An object-privilege form followed by an optional column list, e.g. ALL PRIVILEGES or a single
  // object privilege with columns after it.
  private static boolean grant_topic_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = grant_topic_1_0(builder_, level_ + 1);
    result_ = result_ && grant_topic_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL is tried before object_privilege, so ALL is always read through this branch when it is
  // followed by what the rest of the rule needs.
  private static boolean grant_topic_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = grant_topic_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.object_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean grant_topic_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_ALL);
    result_ = result_ && grant_topic_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIVILEGES after ALL is optional, so this returns true whether or not the token is present.
  private static boolean grant_topic_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0_0_1")) return false;
    consumeToken(builder_, OraTypes.ORA_PRIVILEGES);
    return true;
  }

  // The column list is optional. Its result is ignored, so this step never fails the sequence.
  private static boolean grant_topic_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_1")) return false;
    OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // (public | user identified_by_clause? | role) ("," (public | user identified_by_clause? | role))*
  public static boolean grantee_clause(PsiBuilder builder_, int level_) {
    // Once the first grantee parses, the section is pinned. A bad tail after it is reported as an
    // error inside this clause instead of failing the whole rule, which is why the method returns
    // result_ || pinned_.
    if (!recursion_guard_(builder_, level_, "grantee_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<grantee clause>");
    result_ = grantee_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && grantee_clause_1(builder_, level_ + 1);
    // The element is tagged ORA_GRANTEE_CLAUSE even when only the pinned part succeeded.
    exit_section_(builder_, level_, marker_, OraTypes.ORA_GRANTEE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // public | user | role
  private static boolean grantee_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_PUBLIC);
    // The user branch comes before the role branch. Both start with a reference, and the user
    // branch succeeds whenever a user reference parses, because the identified-by part is
    // optional. The role reference is reached only when the user reference itself fails.
    if (!result_) result_ = grantee_clause_0_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // user identified_by_clause?
  private static boolean grantee_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && grantee_clause_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identified_by_clause?
  private static boolean grantee_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0_1_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // ("," (public | user identified_by_clause? | role))*
  private static boolean grantee_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1")) return false;
    // Zero or more ", grantee" items. An empty list is accepted.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grantee_clause_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grantee_clause_1", pos_)) break;
    }
    return true;
  }

  // "," (public | user identified_by_clause? | role)
  private static boolean grantee_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A trailing comma with no valid grantee fails this item, and the section drops the comma, so
    // the loop ends before it.
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && grantee_clause_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // public | user | role
  private static boolean grantee_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_PUBLIC);
    if (!result_) result_ = grantee_clause_1_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // user identified_by_clause?
  private static boolean grantee_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && grantee_clause_1_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identified_by_clause?
  private static boolean grantee_clause_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_1_1_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // 'SUBPARTITIONS' number store_in_clause?
  static boolean hash_subpartition_by_quantity(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_subpartition_by_quantity")) return false;
    // This cheap look-ahead rejects input early, before any section is opened. The same applies to
    // the other nextTokenIs checks below. Example input: SUBPARTITIONS 4, optionally followed by a
    // store-in clause.
    if (!nextTokenIs(builder_, OraTypes.ORA_SUBPARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_SUBPARTITIONS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && hash_subpartition_by_quantity_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean hash_subpartition_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2")) return false;
    OraDdlParsing.store_in_clause(builder_, level_ + 1);
    return true;
  }

  // 'PARTITION' identifier? ('TABLESPACE' tablespace_reference)? key_compression? parallel_clause?
  public static boolean index_hash_index_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition")) return false;
    // Only PARTITION is required. The name, tablespace, key compression and parallel parts are
    // each optional, so a bare PARTITION already yields an ORA_PARTITION_DEFINITION element.
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && index_hash_index_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_3(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // identifier?
  private static boolean index_hash_index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // ('TABLESPACE' tablespace_reference)?
  private static boolean index_hash_index_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_2")) return false;
    index_hash_index_partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLESPACE' tablespace_name
  private static boolean index_hash_index_partition_definition_2_0(PsiBuilder builder_, int level_) {
    // TABLESPACE must be followed by a tablespace reference. Otherwise this optional group fails
    // as a whole and TABLESPACE stays unconsumed.
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // key_compression?
  private static boolean index_hash_index_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_3")) return false;
    OraDdlParsing.key_compression(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean index_hash_index_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_4")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // 'PARTITION' (partition_name (parameters_with_string | (segment_attribute_clause | key_compression)*)? 'UNUSABLE'?)?
  static boolean index_partition_description(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description")) return false;
    // A bare PARTITION is accepted, because everything after it is optional, e.g. PARTITION p1
    // UNUSABLE.
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && index_partition_description_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (partition_name index_partition_description_1_0_1? 'UNUSABLE'?)?
  private static boolean index_partition_description_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1")) return false;
    index_partition_description_1_0(builder_, level_ + 1);
    return true;
  }

  // partition_name index_partition_description_1_0_1? 'UNUSABLE'?
  private static boolean index_partition_description_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && index_partition_description_1_0_1(builder_, level_ + 1);
    result_ = result_ && index_partition_description_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (parameters_with_string | (segment_attribute_clause | key_compression)*)?
  private static boolean index_partition_description_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1")) return false;
    index_partition_description_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string | (segment_attribute_clause | key_compression)*
  private static boolean index_partition_description_1_0_1_0(PsiBuilder builder_, int level_) {
    // parameters_with_string is tried first. If it fails, the attribute loop always succeeds, even
    // with zero items, so this alternative never fails.
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = index_partition_description_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (segment_attribute_clause | key_compression)*
  private static boolean index_partition_description_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0_1")) return false;
    // Segment attributes and key compression may repeat in any order and any number of times.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_partition_description_1_0_1_0_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an item matched but consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "index_partition_description_1_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // segment_attribute_clause | key_compression
  private static boolean index_partition_description_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'UNUSABLE'?
  private static boolean index_partition_description_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_2")) return false;
    consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  // subpartition_name partitioning_storage_clause?
  static boolean individual_hash_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "individual_hash_subpartition_desc")) return false;
    // This requires SUBPARTITION as the next token before handing the name to subpartition_name.
    if (!nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && individual_hash_subpartition_desc_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "individual_hash_subpartition_desc_1")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable 'INSTANCE' string
  static boolean instance_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "instance_clauses")) return false;
    // The check accepts either ENABLE or DISABLE as the leading token. ENABLE INSTANCE or DISABLE
    // INSTANCE must then be followed by a string.
    if (!nextTokenIs(builder_, "", OraTypes.ORA_DISABLE, OraTypes.ORA_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_INSTANCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'AUTHID' invoker_rights_clause_1, pinned after 'AUTHID'
  static boolean invoker_rights_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "invoker_rights_clause")) return false;
    // The clause is pinned right after AUTHID. After that keyword is consumed, the rule reports
    // success even if the rest fails, so the error is attached here instead of the caller
    // backtracking.
    if (!nextTokenIs(builder_, OraTypes.ORA_AUTHID)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, OraTypes.ORA_AUTHID);
    pinned_ = result_;
    result_ = result_ && invoker_rights_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
