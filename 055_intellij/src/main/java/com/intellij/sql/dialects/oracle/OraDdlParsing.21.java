package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // global_partitioned_index | local_partitioned_index | index_attribute
  private static boolean index_properties_1_0(PsiBuilder b, int l) {
    // First alternative that matches wins; if none match, exit_section_ rewinds to the starting
    // token.
    if (!recursion_guard_(b, l, "index_properties_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = global_partitioned_index(b, l + 1);
    if (!r) r = local_partitioned_index(b, l + 1);
    if (!r) r = index_attribute(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // store_in_clause | '(' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) * ')'
  public static boolean index_subpartition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause")) return false;
    // Cheap first-token check before opening a frame; the frame name is what error messages show
    // when neither '(' nor STORE is next.
    if (!nextTokenIs(b, "<index subpartition clause>", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<index subpartition clause>");
    // Alternatives are tried in order and the first match wins; a failed alternative is rewound
    // before the next starts.
    r = store_in_clause(b, l + 1);
    if (!r) r = index_subpartition_clause_1(b, l + 1);
    // On success the marker becomes an ORA_INDEX_SUBPARTITION_CLAUSE node; on failure it rolls
    // back to where this rule began.
    exit_section_(b, l, m, ORA_INDEX_SUBPARTITION_CLAUSE, r, false, null);
    return r;
  }

  // '(' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) * ')'
  private static boolean index_subpartition_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Matches "(SUBPARTITION ...)" where every part after SUBPARTITION is optional, so
    // "(SUBPARTITION)" alone is accepted.
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && consumeToken(b, ORA_SUBPARTITION);
    r = r && index_subpartition_clause_1_2(b, l + 1);
    r = r && index_subpartition_clause_1_3(b, l + 1);
    r = r && index_subpartition_clause_1_4(b, l + 1);
    r = r && index_subpartition_clause_1_5(b, l + 1);
    r = r && index_subpartition_clause_1_6(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // subpartition_ref ?
  private static boolean index_subpartition_clause_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_2")) return false;
    // Optional part: the result is ignored and true is returned, so a missing name never fails the
    // enclosing sequence.
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // ( TABLESPACE tablespace_ref ) ?
  private static boolean index_subpartition_clause_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_3")) return false;
    index_subpartition_clause_1_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( key_compression ) ?
  private static boolean index_subpartition_clause_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  // ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) *
  private static boolean index_subpartition_clause_1_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6")) return false;
    while (true) {
      int c = current_position_(b);
      // A failed entry rewinds to its comma and ends the loop; zero entries still count as a
      // match.
      if (!index_subpartition_clause_1_6_0(b, l + 1)) break;
      // Ends the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever at the same position.
      if (!empty_element_parsed_guard_(b, "index_subpartition_clause_1_6", c)) break;
    }
    return true;
  }

  // ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each repeated entry starts with ',' and has no ')' of its own; the single closing ')' is
    // consumed once by the caller after the loop.
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeToken(b, ORA_SUBPARTITION);
    r = r && index_subpartition_clause_1_6_0_2(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_3(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_4(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // subpartition_ref ?
  private static boolean index_subpartition_clause_1_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_2")) return false;
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // ( TABLESPACE tablespace_ref ) ?
  private static boolean index_subpartition_clause_1_6_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3")) return false;
    index_subpartition_clause_1_6_0_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_6_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( key_compression ) ?
  private static boolean index_subpartition_clause_1_6_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_6_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // '(' PARTITION ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ( ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ) * ')'
  static boolean individual_hash_partitions(PsiBuilder b, int l) {
    // Only '(' can start this rule, so other tokens are rejected before a frame is opened.
    if (!recursion_guard_(b, l, "individual_hash_partitions")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // PARTITION is required right after '('; everything after it up to ')' is optional.
    r = r && consumeToken(b, ORA_PARTITION);
    r = r && individual_hash_partitions_2(b, l + 1);
    r = r && individual_hash_partitions_3(b, l + 1);
    r = r && individual_hash_partitions_4(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( !RESERVED_KEYWORD partition_ref ) ?
  private static boolean individual_hash_partitions_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2")) return false;
    individual_hash_partitions_2_0(b, l + 1);
    return true;
  }

  // !RESERVED_KEYWORD partition_ref
  private static boolean individual_hash_partitions_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A reserved keyword here is left for partitioning_storage_clause rather than taken as a
    // partition name, since the name is optional.
    r = individual_hash_partitions_2_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // !RESERVED_KEYWORD
  private static boolean individual_hash_partitions_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0_0")) return false;
    boolean r = false;
    // Negative lookahead: the _NOT_ frame rewinds whatever the check consumes, so only the answer
    // is kept.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !reservedKeywordCondition(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_3")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  // ( ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ) *
  private static boolean individual_hash_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4")) return false;
    while (true) {
      int c = current_position_(b);
      // Each entry is ',' followed by an optional name and optional storage clause, so a lone ','
      // is a full entry.
      if (!individual_hash_partitions_4_0(b, l + 1)) break;
      // Ends the loop if an iteration succeeded without consuming tokens, so the repetition cannot
      // spin at one offset.
      if (!empty_element_parsed_guard_(b, "individual_hash_partitions_4", c)) break;
    }
    return true;
  }

  // ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && individual_hash_partitions_4_0_1(b, l + 1);
    r = r && individual_hash_partitions_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( !RESERVED_KEYWORD partition_ref ) ?
  private static boolean individual_hash_partitions_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1")) return false;
    individual_hash_partitions_4_0_1_0(b, l + 1);
    return true;
  }

  // !RESERVED_KEYWORD partition_ref
  private static boolean individual_hash_partitions_4_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = individual_hash_partitions_4_0_1_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // !RESERVED_KEYWORD
  private static boolean individual_hash_partitions_4_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !reservedKeywordCondition(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_2")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ( NOT ) ? ( OVERRIDING | FINAL | INSTANTIABLE )
  static boolean inheritance_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT is optional but one of the three keywords is required; "NOT" on its own fails and is
    // rewound.
    r = inheritance_option_0(b, l + 1);
    r = r && inheritance_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( NOT ) ?
  private static boolean inheritance_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // OVERRIDING | FINAL | INSTANTIABLE
  private static boolean inheritance_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OVERRIDING);
    if (!r) r = consumeToken(b, ORA_FINAL);
    if (!r) r = consumeToken(b, ORA_INSTANTIABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IS | AS
  static boolean is_as(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_as")) return false;
    // The empty frame name means no expected-token text is added when neither IS nor AS follows.
    if (!nextTokenIs(b, "", ORA_AS, ORA_IS)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_IS);
    if (!r) r = consumeToken(b, ORA_AS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // KEEP | NONE | DEFAULT
  static boolean keep_none_default(PsiBuilder b, int l) {
    // No first-token check here, so a frame is always opened and rewound when none of the three
    // keywords match.
    if (!recursion_guard_(b, l, "keep_none_default")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_KEEP);
    if (!r) r = consumeToken(b, ORA_NONE);
    if (!r) r = consumeToken(b, ORA_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ( COMPRESS ( NUMBER_LITERAL ) ? ) | NOCOMPRESS
  static boolean key_compression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression")) return false;
    // Only COMPRESS or NOCOMPRESS can start this rule; anything else fails without opening a
    // frame.
    if (!nextTokenIs(b, "", ORA_COMPRESS, ORA_NOCOMPRESS)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // COMPRESS is tried before NOCOMPRESS; they are separate tokens, so the order does not change
    // what matches.
    r = key_compression_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NOCOMPRESS);
    exit_section_(b, m, null, r);
    return r;
  }

  // COMPRESS ( NUMBER_LITERAL ) ?
  private static boolean key_compression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMPRESS);
    r = r && key_compression_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( NUMBER_LITERAL ) ?
  private static boolean key_compression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0_1")) return false;
    // The number is optional: "COMPRESS" alone matches, and "COMPRESS 2" also takes the literal.
    parseNumber(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' number_or_star ( length_and_opt_precision_2_0 ) ? ')'
  static boolean length_and_opt_precision(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision")) return false;
    // Only '(' can start this rule; without it nothing is consumed and no error is reported.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // pin = 1: once '(' is consumed the rule counts as matched, so a bad interior is reported as
    // an error inside this node instead of rewinding and letting another rule retry the tokens.
    p = r; // pin = 1
    // report_error_ records a failure at this position without stopping the sequence; the pinned
    // frame turns it into a visible error.
    r = r && report_error_(b, number_or_star(b, l + 1));
    // p && ... && r puts the call before r, so this part is still parsed after number_or_star
    // failed and the closing ')' can still be found.
    r = p && report_error_(b, length_and_opt_precision_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Returns true whenever the pin was reached, even if r is false, so callers see "(" followed
    // by garbage as a present but erroneous clause.
    return r || p;
  }

  // ( length_and_opt_precision_2_0 ) ?
  private static boolean length_and_opt_precision_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2")) return false;
    length_and_opt_precision_2_0(b, l + 1);
    return true;
  }

}
