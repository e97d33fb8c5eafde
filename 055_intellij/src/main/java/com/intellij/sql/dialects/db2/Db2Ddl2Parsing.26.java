package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing
{
    public static boolean type_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "type_definition" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_TYPE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    result_ = consumeToken( builder_, Db2Types.DB2_TYPE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE );
    // Pinned once TYPE and the name are read, so a bad or missing tail still yields a
    // DB2_TYPE_DEFINITION node with an error, and the method returns true instead of rolling back
    // to let another rule try.
    pinned_ = result_;
    result_ = result_ && Db2PlParsing.type_definition_tail( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_TYPE_DEFINITION, result_, pinned_, null );
    return result_ || pinned_;
  }

  static boolean use_for_clause(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_USE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    // Pin 1 commits the clause as soon as USE matches, so a missing FOR becomes an error inside
    // this clause rather than a silent mismatch.
    result_ = consumeTokens( builder_, 1, DB2_USE, DB2_FOR );
    pinned_ = result_;
    // report_error_ records a missing first user item as an error; because the clause is already
    // pinned, parsing goes on instead of backtracking.
    result_ = result_ && report_error_( builder_, user_clause_item( builder_, level_ + 1 ) );
    // pinned_ is tested before result_ so the comma list is still parsed after a bad first item,
    // keeping the remaining items inside this clause instead of leaving them for the caller.
    result_ = pinned_ && use_for_clause_3( builder_, level_ + 1 ) && result_;
    exit_section_( builder_, level_, marker_, null, result_, pinned_, null );
    return result_ || pinned_;
  }

  private static boolean use_for_clause_3(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause_3" ) )
      return false;
    // Zero or more ", item" repetitions; returns true even when none are present.
    while( true )
    {
      int pos_ = current_position_( builder_ );
      if( !use_for_clause_3_0( builder_, level_ + 1 ) )
        break;
      // Stops the loop if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if( !empty_element_parsed_guard_( builder_, "use_for_clause_3", pos_ ) )
        break;
    }
    return true;
  }

  private static boolean use_for_clause_3_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause_3_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_COMMA );
    result_ = result_ && user_clause_item( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  static boolean user_clause_item(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = user_clause_item_0( builder_, level_ + 1 );
    result_ = result_ && user_clause_item_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    // PUBLIC is tried first; otherwise a user name, optionally followed by ROLE and a role name.
    result_ = consumeToken( builder_, Db2Types.DB2_PUBLIC );
    if( !result_ )
      result_ = user_clause_item_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE );
    result_ = result_ && user_clause_item_0_1_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0_1_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1_1" ) )
      return false;
    // The ROLE part is optional, so its result is ignored and the method always returns true.
    user_clause_item_0_1_1_0( builder_, level_ + 1 );
    return true;
  }

  private static boolean user_clause_item_0_1_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_ROLE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_1" ) )
      return false;
    // Optional WITH/WITHOUT AUTHENTICATION suffix; absence is not an error.
    user_clause_item_1_0( builder_, level_ + 1 );
    return true;
  }

  private static boolean user_clause_item_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = Db2DdlParsing.with_without( builder_, level_ + 1 );
    result_ = result_ && consumeToken( builder_, Db2Types.DB2_AUTHENTICATION );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  static boolean user_option_name(PsiBuilder builder_, int level_)
  {
    // Accepts any identifier and has no recursion guard; option names are not checked against a
    // fixed list.
    return consumeIdentifier( builder_, level_ + 1 );
  }

    public static boolean variable_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_definition" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_VARIABLE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    result_ = consumeToken( builder_, Db2Types.DB2_VARIABLE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE );
    // Same pinning as type_definition: after VARIABLE and a name, a failing tail still produces a
    // DB2_VARIABLE_DEFINITION node and the method returns true.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.variable_definition_tail( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_VARIABLE_DEFINITION, result_, pinned_, null );
    return result_ || pinned_;
  }

  /**
   * Either ALL with optional PRIVILEGES, or a comma list of READ and WRITE; duplicates such as
   * "READ, READ" are accepted.
   */
  static boolean variable_privileges(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = variable_privileges_0( builder_, level_ + 1 );
    if( !result_ )
      result_ = variable_privileges_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_ALL );
    result_ = result_ && variable_privileges_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_0_1" ) )
      return false;
    // PRIVILEGES is optional after ALL, so the method returns true whether or not it is present.
    consumeToken( builder_, Db2Types.DB2_PRIVILEGES );
    return true;
  }

  private static boolean variable_privileges_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = variable_privileges_1_0( builder_, level_ + 1 );
    result_ = result_ && variable_privileges_1_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_READ );
    if( !result_ )
      result_ = consumeToken( builder_, Db2Types.DB2_WRITE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  /**
   * Zero or more ", READ" or ", WRITE" items after the first.
   */
  private static boolean variable_privileges_1_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1" ) )
      return false;
    while( true )
    {
      int pos_ = current_position_( builder_ );
      if( !variable_privileges_1_1_0( builder_, level_ + 1 ) )
        break;
      if( !empty_element_parsed_guard_( builder_, "variable_privileges_1_1", pos_ ) )
        break;
    }
    return true;
  }

  private static boolean variable_privileges_1_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_COMMA );
    result_ = result_ && variable_privileges_1_1_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_1_1_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1_0_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_READ );
    if( !result_ )
      result_ = consumeToken( builder_, Db2Types.DB2_WRITE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  /**
   * The whole WITH GRANT OPTION phrase is optional; the method always returns true whether it
   * matched or not.
   */
  static boolean with_grant_option(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "with_grant_option" ) )
      return false;
    parseTokens( builder_, 0, DB2_WITH, DB2_GRANT, DB2_OPTION );
    return true;
  }

    public static boolean work_action_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition" ) )
      return false;
    boolean result_ = false;
    // No pin here, so any failing step rolls back the whole section and returns false; the quoted
    // name is what expected-token error messages show for this rule.
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, "<work action definition>" );
    result_ = work_action_definition_0( builder_, level_ + 1 );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE );
    // ON WORK CLASS must match as a whole; pin 0 gives no partial commit.
    result_ = result_ && consumeTokens( builder_, 0, DB2_ON, DB2_WORK, DB2_CLASS );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE );
    result_ = result_ && Db2DdlParsing.action_types_clause( builder_, level_ + 1 );
    result_ = result_ && work_action_definition_7( builder_, level_ + 1 );
    result_ = result_ && work_action_definition_8( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_WORK_ACTION_DEFINITION, result_, false, null );
    return result_;
  }

  private static boolean work_action_definition_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_0" ) )
      return false;
    // The WORK ACTION keywords are optional, so the definition may start directly with the action
    // name.
    parseTokens( builder_, 0, DB2_WORK, DB2_ACTION );
    return true;
  }

  private static boolean work_action_definition_7(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_7" ) )
      return false;
    // Histogram template clause is optional; a failed attempt does not fail the definition.
    Db2DdlParsing.histogram_template_clause( builder_, level_ + 1 );
    return true;
  }

  private static boolean work_action_definition_8(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_8" ) )
      return false;
    // ENABLE or DISABLE is optional.
    Db2DdlParsing.enable_disable( builder_, level_ + 1 );
    return true;
  }

    static boolean work_class_alteration(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = work_class_alteration_0( builder_, level_ + 1 );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE );
    result_ = result_ && work_class_alteration_2( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean work_class_alteration_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_0" ) )
      return false;
    // WORK CLASS keywords are optional before the class name.
    parseTokens( builder_, 0, DB2_WORK, DB2_CLASS );
    return true;
  }

  /**
   * One or more alteration clauses: the first is required, and the loop then takes further ones
   * until one fails or consumes nothing.
   */
  private static boolean work_class_alteration_2(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_2" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = work_class_alteration_2_0( builder_, level_ + 1 );
    while( true )
    {
      // The position is recorded before the result_ check so the empty-element guard compares
      // against the start of this iteration.
      int pos_ = current_position_( builder_ );
      if( !result_ )
        break;
      if( !work_class_alteration_2_0( builder_, level_ + 1 ) )
        break;
      if( !empty_element_parsed_guard_( builder_, "work_class_alteration_2", pos_ ) )
        break;
    }
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean work_class_alteration_2_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_2_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    // Alternatives are tried in order and the first match wins, so a clause that could match a
    // prefix of a later one must stay ahead of it.
    result_ = for_from_to_alter_clause( builder_, level_ + 1 );
    if( !result_ )
      result_ = schema_alter_clause( builder_, level_ + 1 );
    if( !result_ )
      result_ = Db2DdlParsing.position_clause( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  /**
   * These wrap rules as Parser objects so they can be passed to helper routines that take a parser
   * argument; each call goes one level deeper so recursion guards keep counting.
   */
  final static GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse( PsiBuilder builder_, int level_ ) {
      return alter_nickname_instruction_4_0( builder_, level_ + 1 );
    }
  };

  final static GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse( PsiBuilder builder_, int level_ ) {
      return alter_server_statement_3_0_0( builder_, level_ + 1 );
    }
  };

  final static GeneratedParserUtilBase.Parser alter_user_mapping_statement_7_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse( PsiBuilder builder_, int level_ ) {
      return alter_user_mapping_statement_7_0( builder_, level_ + 1 );
    }
  };

  final static GeneratedParserUtilBase.Parser alter_wrapper_statement_3_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse( PsiBuilder builder_, int level_ ) {
      return alter_wrapper_statement_3_0( builder_, level_ + 1 );
    }
  };

  final static GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse( PsiBuilder builder_, int level_ ) {
      return federated_column_options_0_0( builder_, level_ + 1 );
    }
  };

}
