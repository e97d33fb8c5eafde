package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Generated parser rules for Oracle DDL clauses: standby database activation, binding and disk
 * additions, hash index partitions and redo log file additions.
 */
public class OraDdl2Parsing
{
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDdl2Parsing");

  /* ********************************************************** */
  /* activate_standby_db_clause ::= 'activate' ('physical' | 'logical')? 'standby' 'database' ( 'finish' 'apply' )? */
  static boolean activate_standby_db_clause(PsiBuilder builder_, int level_)
  {
    // Rule for activating a standby database. Once 'activate' is consumed the rule is pinned: it
    // returns true even if later parts fail, so the caller stops trying other alternatives and the
    // errors stay inside this clause.
    if(!recursion_guard_(builder_, level_, "activate_standby_db_clause"))
    {
      return false;
    }
    // Cheap lookahead that returns false before any marker is opened, so callers can try this rule
    // on any token at no cost.
    if(!nextTokenIs(builder_, ORA_ACTIVATE))
    {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0,null);
    result_ = consumeToken(builder_, ORA_ACTIVATE);
    pinned_ = result_;
    // Later steps test pinned_ first and result_ last, so after a missing keyword the remaining
    // parts are still attempted and can still build their elements. report_error_ wraps the steps
    // whose failure should be reported.
    result_ = result_ && report_error_(builder_, activate_standby_db_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_STANDBY, ORA_DATABASE)) && result_;
    // The optional 'finish apply' part returns true unless the recursion guard trips, so it never
    // turns a good result into a failure.
    result_ = pinned_ && activate_standby_db_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_,null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('physical' | 'logical')?
  private static boolean activate_standby_db_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "activate_standby_db_clause_1"))
    {
      return false;
    }
    // The result is ignored because the group is optional. Its absence is not a failure; only the
    // recursion guard can return false here.
    activate_standby_db_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'physical' | 'logical'
  private static boolean activate_standby_db_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "activate_standby_db_clause_1_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // 'logical' is only tried when 'physical' is absent; at most one is consumed.
    result_ = consumeToken(builder_, ORA_PHYSICAL);
    if(!result_)
    {
      result_ = consumeToken(builder_, ORA_LOGICAL);
    }
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // ( 'finish' 'apply' )?
  private static boolean activate_standby_db_clause_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "activate_standby_db_clause_4"))
    {
      return false;
    }
    // The result is discarded, so this rule returns true whether or not 'finish apply' is present.
    parseTokens(builder_, 0, ORA_FINISH, ORA_APPLY);
    return true;
  }

  /* ********************************************************** */
  /* add_binding_clause ::= 'add' 'binding' operator_binding */
  static boolean add_binding_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_binding_clause"))
    {
      return false;
    }
    if(!nextTokenIs(builder_, ORA_ADD))
    {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0,null);
    // Both tokens must match before the rule pins. If 'binding' is absent, pinned_ stays false and
    // the rule returns false, so another 'add ...' rule can be tried.
    result_ = consumeTokens(builder_, 1, ORA_ADD, ORA_BINDING);
    pinned_ = result_;
    // operator_binding is not wrapped in report_error_. Its failure still returns true because
    // pinned_ is already set.
    result_ = result_ && OraDdlParsing.operator_binding(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_,null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /* add_disk_clause ::= 'add' (('quorum' | 'regular')? failgroup_definition? 'disk' qualified_disk_clause (',' qualified_disk_clause)*)* */
  static boolean add_disk_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause"))
    {
      return false;
    }
    // Pinned after 'add'. The repeated disk group may match zero times, so 'add' followed by
    // anything else still counts as success.
    if(!nextTokenIs(builder_, ORA_ADD))
    {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0,null);
    result_ = consumeToken(builder_, ORA_ADD);
    pinned_ = result_;
    result_ = result_ && add_disk_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_,null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (('quorum' | 'regular')? failgroup_definition? 'disk' qualified_disk_clause (',' qualified_disk_clause)*)*
  private static boolean add_disk_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1"))
    {
      return false;
    }
    // pos_ marks where the previous iteration ended. The guard compares against it and breaks out
    // when an iteration succeeds without consuming input, which would otherwise loop forever.
    int pos_ = current_position_(builder_);
    while(true)
    {
      if(!add_disk_clause_1_0(builder_, level_ + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(builder_, "add_disk_clause_1", pos_))
      {
        break;
      }
      pos_ = current_position_(builder_);
    }
    // Always true, since zero iterations are allowed.
    return true;
  }

  // ('quorum' | 'regular')? failgroup_definition? 'disk' qualified_disk_clause (',' qualified_disk_clause)*
  private static boolean add_disk_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both leading parts are optional and always succeed, so 'disk' is the first token that can
    // fail an iteration. A failure ends the enclosing loop.
    result_ = add_disk_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && add_disk_clause_1_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && add_disk_clause_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // ('quorum' | 'regular')?
  private static boolean add_disk_clause_1_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0_0"))
    {
      return false;
    }
    add_disk_clause_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // 'quorum' | 'regular'
  private static boolean add_disk_clause_1_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0_0_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if(!result_)
    {
      result_ = consumeToken(builder_, ORA_REGULAR);
    }
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // failgroup_definition?
  private static boolean add_disk_clause_1_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0_1"))
    {
      return false;
    }
    OraDdlParsing.failgroup_definition(builder_, level_ + 1);
    return true;
  }

  // (',' qualified_disk_clause)*
  private static boolean add_disk_clause_1_0_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0_4"))
    {
      return false;
    }
    int pos_ = current_position_(builder_);
    while(true)
    {
      if(!add_disk_clause_1_0_4_0(builder_, level_ + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(builder_, "add_disk_clause_1_0_4", pos_))
      {
        break;
      }
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // (',' qualified_disk_clause)
  private static boolean add_disk_clause_1_0_4_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_disk_clause_1_0_4_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A comma without a following qualified_disk_clause fails the whole iteration, and that ends
    // the list.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && qualified_disk_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  /* ********************************************************** */
  /* add_hash_index_partition ::= 'add' index_hash_index_partition_definition */
  static boolean add_hash_index_partition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_hash_index_partition"))
    {
      return false;
    }
    // Unlike add_binding_clause and add_disk_clause, this rule is not pinned. If the partition
    // definition fails after 'add', the rule returns false.
    if(!nextTokenIs(builder_, ORA_ADD))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && index_hash_index_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  /* ********************************************************** */
  /* add_logfile_clauses ::= 'add' 'standby'? 'logfile' (file_specs | member_specs) */
  static boolean add_logfile_clauses(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses"))
    {
      return false;
    }
    if(!nextTokenIs(builder_, ORA_ADD))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    // 'standby' is optional. 'logfile' must follow 'add' directly or right after 'standby'.
    result_ = result_ && add_logfile_clauses_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && add_logfile_clauses_3(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // 'standby'?
  private static boolean add_logfile_clauses_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_1"))
    {
      return false;
    }
    consumeToken(builder_, ORA_STANDBY);
    return true;
  }

  // file_specs | member_specs
  private static boolean add_logfile_clauses_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // file_specs is tried first. member_specs runs only when file_specs fails as a whole.
    result_ = add_logfile_clauses_3_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = add_logfile_clauses_3_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // file_specs: ('instance' string | 'thread' number)? ('group' number)? redo_log_file_spec (',' ('group' number)? redo_log_file_spec)*
  private static boolean add_logfile_clauses_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first two parts are optional, so file_specs may start directly with redo_log_file_spec.
    result_ = add_logfile_clauses_3_0_0(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_0_1(builder_, level_ + 1);
    result_ = result_ && OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // ('instance' string | 'thread' number)?
  private static boolean add_logfile_clauses_3_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_0"))
    {
      return false;
    }
    add_logfile_clauses_3_0_0_0(builder_, level_ + 1);
    return true;
  }

  // 'instance' string | 'thread' number
  private static boolean add_logfile_clauses_3_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_0_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // 'instance' string is tried before 'thread' number, and at most one of them is accepted.
    result_ = add_logfile_clauses_3_0_0_0_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = add_logfile_clauses_3_0_0_0_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // 'instance' string
  private static boolean add_logfile_clauses_3_0_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_0_0_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INSTANCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // 'thread' number
  private static boolean add_logfile_clauses_3_0_0_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_0_0_1"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_THREAD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // ('group' number)?
  private static boolean add_logfile_clauses_3_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1"))
    {
      return false;
    }
    // The result is ignored, so a missing 'group' number never fails file_specs.
    add_logfile_clauses_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // 'group' number
  private static boolean add_logfile_clauses_3_0_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // (',' ('group' number)? redo_log_file_spec)*
  private static boolean add_logfile_clauses_3_0_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_3"))
    {
      return false;
    }
    int pos_ = current_position_(builder_);
    while(true)
    {
      // Each further spec needs a leading comma. A comma followed by anything that is not a spec
      // fails that iteration and ends the list.
      if(!add_logfile_clauses_3_0_3_0(builder_, level_ + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(builder_, "add_logfile_clauses_3_0_3", pos_))
      {
        break;
      }
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' ('group' number)? redo_log_file_spec
  private static boolean add_logfile_clauses_3_0_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_3_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Each spec after a comma may carry its own optional 'group' number.
    result_ = result_ && add_logfile_clauses_3_0_3_0_1(builder_, level_ + 1);
    result_ = result_ && OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // ('group' number)?
  private static boolean add_logfile_clauses_3_0_3_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_3_0_1"))
    {
      return false;
    }
    add_logfile_clauses_3_0_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // 'group' number
  private static boolean add_logfile_clauses_3_0_3_0_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_3_0_1_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // member_specs: 'member' string 'reuse'? (',' string 'reuse'?)* 'to' logfile_descriptor add_logfile_clauses_3_1_6_0*
  private static boolean add_logfile_clauses_3_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // member_specs needs at least one string after 'member'. More strings follow only after a
    // comma, and the list must end with 'to' logfile_descriptor.
    result_ = consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_1_2(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_1_6(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // 'reuse'?
  private static boolean add_logfile_clauses_3_1_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_2"))
    {
      return false;
    }
    // 'reuse' applies only to the string just before it.
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // (',' string 'reuse'?)*
  private static boolean add_logfile_clauses_3_1_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_3"))
    {
      return false;
    }
    int pos_ = current_position_(builder_);
    while(true)
    {
      // A comma not followed by a string fails the iteration. The loop then stops, and 'to' is
      // expected next.
      if(!add_logfile_clauses_3_1_3_0(builder_, level_ + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(builder_, "add_logfile_clauses_3_1_3", pos_))
      {
        break;
      }
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' string 'reuse'?
  private static boolean add_logfile_clauses_3_1_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_3_0"))
    {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_1_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_,null, result_);
    return result_;
  }

  // 'reuse'?
  private static boolean add_logfile_clauses_3_1_3_0_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_3_0_2"))
    {
      return false;
    }
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // add_logfile_clauses_3_1_6_0*
  private static boolean add_logfile_clauses_3_1_6(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_6"))
    {
      return false;
    }
    // Same loop pattern as the lists above: zero matches are allowed, and the position guard stops
    // an iteration that consumes nothing.
    int pos_ = current_position_(builder_);
    while(true)
    {
      if(!add_logfile_clauses_3_1_6_0(builder_, level_ + 1))
      {
        break;
      }
      if(!empty_element_parsed_guard_(builder_, "add_logfile_clauses_3_1_6", pos_))
      {
        break;
      }
      pos_ = current_position_(builder_);
    }
    return true;
  }

}
