package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing
{
    // file_owner_clause
    private static boolean file_owner_clause_2_0(PsiBuilder builder_, int level_)
    {
        // level_ goes up by one for each nested rule call. The guard makes the rule fail rather
        // than recurse past the allowed depth.
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_OWNER ORA_OP_EQ sql_user_reference
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OWNER);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
        // The user name is parsed as a reference to a SQL user, not as a plain identifier.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_owner_clause_2_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_GROUP ORA_OP_EQ usergroup_name file_owner_clause_2_1_3
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GROUP);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
        result_ = result_ && usergroup_name(builder_, level_+1);
        // Only the GROUP form takes a trailing list of ", OWNER = user" or ", GROUP = name"
        // entries. The OWNER form in file_owner_clause_2_0 takes none.
        result_ = result_ && file_owner_clause_2_1_3(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // file_owner_clause_2_1_3_0*
    private static boolean file_owner_clause_2_1_3(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_1_3"))
            return false;
        while(true)
        {
            final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            if(!file_owner_clause_2_1_3_0(builder_, level_+1))
                break;
            // The guard ends the loop if an iteration succeeded without moving the position, which
            // would otherwise loop forever. Every entry here begins with a comma, so each
            // successful pass advances.
            if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "file_owner_clause_2_1_3", pos_))
                break;
        }
        // The list is zero or more, so an empty list is still a success.
        return true;
    }
    
    private static boolean file_owner_clause_2_1_3_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_1_3_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //file_owner_clause_2_1_3_0_0
        //| file_owner_clause_2_1_3_0_1
        result_ = file_owner_clause_2_1_3_0_0(builder_, level_+1);
        if (!result_)
            result_ = file_owner_clause_2_1_3_0_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_owner_clause_2_1_3_0_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_1_3_0_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_COMMA ORA_OWNER ORA_OP_EQ sql_user_reference
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OWNER);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_owner_clause_2_1_3_0_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2_1_3_0_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_GROUP ORA_OP_EQ usergroup_name
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GROUP);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
        result_ = result_ && usergroup_name(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_owner_clause_6(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_6"))
            return false;
        while(true)
        {
            final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            if(!file_owner_clause_6_0(builder_, level_+1))
                break;
            // The guard stops the loop on an iteration that consumed nothing. Here each pass needs
            // a comma, so the guard is only a safeguard.
            if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "file_owner_clause_6", pos_))
                break;
        }
        // Zero repetitions is a valid result.
        return true;
    }
    
    // ORA_COMMA string
    private static boolean file_owner_clause_6_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_6_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        // Each extra entry is a comma followed by a string. If the string is missing, the comma is
        // given back and the loop ends.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // file_owner_clause
    
    // file_permission
    static boolean file_permission(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permission"))
            return false;
        // This lookahead rejects early, before a section is opened, when the next token is neither
        // NONE nor READ. It must list every token any alternative below can start with.
        if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_NONE, ORA_READ))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_NONE
        //| ORA_READ ORA_ONLY
        //| ORA_READ ORA_WRITE
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NONE);
        if (!result_)
        {
            // Both READ alternatives start with READ. A failed READ ONLY must leave READ
            // unconsumed so that READ WRITE can still be tried.
            result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_READ, ORA_ONLY);
            if (!result_)
            {
                result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_READ, ORA_WRITE);
            }
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // file_permission
    
    // file_permissions_clause
    static boolean file_permissions_clause(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause"))
            return false;
        // The only alternative starts with SET, so nothing else can begin this clause.
        if(!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SET))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        //ORA_SET ORA_PERMISSION file_permissions_clause_2 ORA_OP_EQ file_permission file_permissions_clause_5 ORA_FOR ORA_FILE
        //string file_permissions_clause_9
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_SET, ORA_PERMISSION);
        // SET PERMISSION is the pin point. Any failure after it is reported rather than letting
        // the caller try other alternatives.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, file_permissions_clause_2(builder_, level_+1));
        // Keep the operand order: the element is parsed and reported before "&& result_" is
        // checked, so a missing part does not stop the parts after it from being parsed. Only
        // pinned_ gates each step.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, file_permission(builder_, level_+1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, file_permissions_clause_5(builder_, level_+1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_FOR, ORA_FILE)) && result_;
        // The file name is a string literal, not a reference.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_+1)) && result_;
        // This list is zero or more, so it never fails and needs no report_error_ wrapper.
        result_ = pinned_ && file_permissions_clause_9(builder_, level_+1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        // Once SET PERMISSION has matched, this returns true even if later parts are missing;
        // their absence shows up as errors instead. For example, "SET PERMISSION OWNER = READ
        // ONLY" without FOR FILE still succeeds, with an error at the FOR position.
        return result_ || pinned_;
    }
    
    // ORA_OWNER | ORA_GROUP | ORA_OTHER
    private static boolean file_permissions_clause_2(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_2"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The first grantee slot accepts OWNER, GROUP or OTHER but not ALL. Only the later
        // comma-separated entries in file_permissions_clause_5_0_1 accept ALL.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OWNER);
        if (!result_)
        {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
            if (!result_)
            {
                result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OTHER);
            }
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_permissions_clause_5(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_5"))
            return false;
        while(true)
        {
            final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            if(!file_permissions_clause_5_0(builder_, level_+1))
                break;
            // The guard stops on an iteration that made no progress. Each entry needs a leading
            // comma, so normal passes always advance.
            if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "file_permissions_clause_5", pos_))
                break;
        }
        return true;
    }
    
    // ORA_COMMA file_permissions_clause_5_0_1 ORA_OP_EQ file_permission
    private static boolean file_permissions_clause_5_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_5_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        result_ = result_ && file_permissions_clause_5_0_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
        // Each extra entry has the form ", grantee = permission", using the same NONE / READ ONLY
        // / READ WRITE choices as the first.
        result_ = result_ && file_permission(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_OWNER | ORA_GROUP | ORA_OTHER | ORA_ALL
    private static boolean file_permissions_clause_5_0_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_5_0_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OWNER);
        if (!result_)
        {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
            if (!result_)
            {
                result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OTHER);
                if (!result_)
                {
                    // ALL is allowed only in the repeated entries, not in the first one after SET
                    // PERMISSION.
                    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
                }
            }
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    private static boolean file_permissions_clause_9(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_9"))
            return false;
        while(true)
        {
            final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            if(!file_permissions_clause_9_0(builder_, level_+1))
                break;
            // Trailing file names are optional. Each one needs a comma and a string, and the loop
            // stops at the first entry that does not match.
            if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "file_permissions_clause_9", pos_))
                break;
        }
        return true;
    }
    
    // ORA_COMMA string
    private static boolean file_permissions_clause_9_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_permissions_clause_9_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    // file_permissions_clause
    
    // flashback_archive_clause
    public static boolean flashback_archive_clause(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause"))
            return false;
        // Both alternatives start with FLASHBACK or NO. If a new alternative starts with a
        // different token, it must be added here or it will never be reached.
        if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "<flashback archive clause>", ORA_FLASHBACK, ORA_NO))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<flashback archive clause>");
        //flashback_archive_clause_0
        //| ORA_NO ORA_FLASHBACK ORA_ARCHIVE
        result_ = flashback_archive_clause_0(builder_, level_+1);
        if (!result_)
            result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_NO, ORA_FLASHBACK, ORA_ARCHIVE);
        // The ORA_FLASHBACK_ARCHIVE_CLAUSE node is built only when an alternative matched. On
        // failure the section is closed without a node.
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FLASHBACK_ARCHIVE_CLAUSE, result_, false, null);
        return result_;
    }
    
    // ORA_FLASHBACK ORA_ARCHIVE flashback_archive_clause_0_2
    private static boolean flashback_archive_clause_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_FLASHBACK ORA_ARCHIVE flashback_archive_clause_0_2
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FLASHBACK, ORA_ARCHIVE);
        result_ = result_ && flashback_archive_clause_0_2(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // flashback archive reference?
    private static boolean flashback_archive_clause_0_2(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause_0_2"))
            return false;
        // The archive reference is optional. Its result is ignored, so plain "FLASHBACK ARCHIVE"
        // with no name still matches.
        SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
        return true;
    }
    
    // flashback_archive_clause
    
    // flashback_archive_option
    static boolean flashback_archive_option(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_SET ORA_DEFAULT
        //| flashback_archive_option_1
        //| flashback_archive_option_2
        //| flashback_archive_option_3
        //| flashback_archive_option_4
        result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
        if (!result_)
        {
            // Option 1 and option 3 can both start with MODIFY. If option 1 fails after MODIFY
            // because TABLESPACE is absent, its section must give MODIFY back so option 3 can
            // match MODIFY RETENTION. Keep option 1 before option 3, or make sure the same rewind
            // happens.
            result_ = flashback_archive_option_1(builder_, level_+1);
            if (!result_)
            {
                result_ = flashback_archive_option_2(builder_, level_+1);
                if (!result_)
                {
                    result_ = flashback_archive_option_3(builder_, level_+1);
                    if (!result_)
                    {
                        result_ = flashback_archive_option_4(builder_, level_+1);
                    }
                }
            }
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // (ORA_ADD | ORA_MODIFY) ORA_TABLESPACE sql_tablespace_reference flashback_archive_quota?
    private static boolean flashback_archive_option_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //(ORA_ADD | ORA_MODIFY) ORA_TABLESPACE sql_tablespace_reference flashback_archive_quota?
        result_ = flashback_archive_option_1_0(builder_, level_+1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        result_ = result_ && flashback_archive_option_1_3(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_ADD | ORA_MODIFY
    private static boolean flashback_archive_option_1_0(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_1_0"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // ADD and MODIFY are interchangeable here. The rest of option 1 does not depend on which
        // one matched.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ADD);
        if (!result_)
        {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODIFY);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // flashback_archive_quota?
    private static boolean flashback_archive_option_1_3(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_1_3"))
            return false;
        // The quota is optional, so its result is dropped and this step always succeeds.
        flashback_archive_quota(builder_, level_+1);
        return true;
    }
    
    // ORA_REMOVE ORA_TABLESPACE sql_tablespace_reference
    private static boolean flashback_archive_option_2(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_2"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_REMOVE ORA_TABLESPACE sql_tablespace_reference
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REMOVE, ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_MODIFY ORA_RETENTION flashback_archive_retention
    private static boolean flashback_archive_option_3(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_3"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_MODIFY ORA_RETENTION flashback_archive_retention
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_MODIFY, ORA_RETENTION);
        result_ = result_ && flashback_archive_retention(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_PURGE flashback_archive_option_4_1
    private static boolean flashback_archive_option_4(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_PURGE flashback_archive_option_4_1
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PURGE);
        result_ = result_ && flashback_archive_option_4_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_ALL | flashback_archive_option_4_1_1
    private static boolean flashback_archive_option_4_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_ALL | flashback_archive_option_4_1_1
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
        if (!result_)
        {
            result_ = flashback_archive_option_4_1_1(builder_, level_+1);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
    // ORA_BEFORE flashback_archive_option_4_1_1_1
    private static boolean flashback_archive_option_4_1_1(PsiBuilder builder_, int level_)
    {
        if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4_1_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        //ORA_BEFORE flashback_archive_option_4_1_1_1
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
        result_ = result_ && flashback_archive_option_4_1_1_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }
    
}
