package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Parser rule that matches Oracle system privilege keywords, trying each accepted token sequence in turn.
public class OraOtherParsing {

  /**
   * Matches one system privilege or predefined role name at the current position. Alternatives are
   * tried in the listed order and the first complete match wins. Each one is a fixed token
   * sequence with no optional or repeated parts. On false the builder is back where it started, so
   * the caller can try something else.
   */
  static boolean system_privilege(PsiBuilder builder_, int level_) {
    // Fails at once when nesting has gone past the builder's recursion limit. level_ is passed on
    // unchanged because this rule calls no nested rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_privilege")) return false;
    boolean result_ = false;
    // "<privilege>" is the label this section reports under when no alternative matches. The 0
    // modifier asks for a plain section with no special handling.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<privilege>");
    // ADVISOR is a complete privilege on its own and no other alternative starts with it, so a
    // single consumeToken is enough.
    result_ = consumeToken(builder_, ORA_ADVISOR);
    // With pin 0, parseTokens rolls the builder back when only part of a sequence matches. So
    // ADMINISTER SQL TUNING SET failing at its second token still leaves ADMINISTER in place for
    // the ANY form on the next line. Every alternative in this chain relies on that reset.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_SQL, ORA_TUNING, ORA_SET);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_ANY, ORA_SQL, ORA_TUNING, ORA_SET);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SQL, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SQL, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_SQL, ORA_PROFILE);
    // CREATE CLUSTER and CREATE ANY CLUSTER part at the second token, so swapping them changes
    // nothing. Order matters only when one sequence is a leading part of another.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CONTEXT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CONTEXT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_DATABASE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SYSTEM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_AUDIT, ORA_SYSTEM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_DATABASE, ORA_LINK);
    // PUBLIC sits in second position, so this form and CREATE DATABASE LINK part at the second
    // token and do not depend on each other's order.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DEBUG, ORA_CONNECT, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DEBUG, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ANALYZE, ORA_ANY, ORA_DICTIONARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_DIRECTORY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_DIRECTORY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FLASHBACK, ORA_ARCHIVE, ORA_ADMINISTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_EXTERNAL, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_PROGRAM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_CLASS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MANAGE, ORA_SCHEDULER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GLOBAL, ORA_QUERY, ORA_REWRITE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ON, ORA_COMMIT, ORA_REFRESH);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_RESOURCE, ORA_COST);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_RESTRICTED, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PUBLIC, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PUBLIC, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_BACKUP, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_LOCK, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MANAGE, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNLIMITED, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_DATABASE, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNDER, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNDER, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FLASHBACK, ORA_ANY, ORA_TABLE);
    // The bare FLASHBACK alternative must stay after FLASHBACK ARCHIVE ADMINISTER and FLASHBACK
    // ANY TABLE. The first complete match wins and later alternatives are not tried, so moving it
    // earlier would consume only FLASHBACK on those inputs and leave the remaining tokens for the
    // caller.
    if (!result_) result_ = consumeToken(builder_, ORA_FLASHBACK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MERGE, ORA_ANY, ORA_VIEW);
    // ANALYZE ANY is a leading part of ANALYZE ANY DICTIONARY, so it is tried only after the
    // longer form. Any new alternative that shares a leading run of tokens with an existing one
    // has to follow the same rule: longer sequence first.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ANALYZE, ORA_ANY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_AUDIT, ORA_ANY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_BECOME, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CHANGE, ORA_NOTIFICATION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXEMPT, ORA_ACCESS, ORA_POLICY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_ANY, ORA_TRANSACTION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_TRANSACTION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_OBJECT, ORA_PRIVILEGE);
    // GRANT ANY PRIVILEGE and GRANT ANY OBJECT PRIVILEGE part at the third token, so either may
    // come first without changing the result.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_PRIVILEGE);
    if (!result_) result_ = consumeToken(builder_, ORA_RESUMABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_DICTIONARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_TRANSACTION);
    // The single-token role names come last. Each is its own token type, so for example
    // DELETE_CATALOG_ROLE is never confused with DELETE ANY TABLE. None of them starts any longer
    // alternative, so their position does not change which input matches.
    if (!result_) result_ = consumeToken(builder_, ORA_SYSDBA);
    if (!result_) result_ = consumeToken(builder_, ORA_SYSOPER);
    if (!result_) result_ = consumeToken(builder_, ORA_CONNECT);
    if (!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
    if (!result_) result_ = consumeToken(builder_, ORA_DBA);
    if (!result_) result_ = consumeToken(builder_, ORA_DELETE_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXECUTE_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_SELECT_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXP_FULL_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ORA_IMP_FULL_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ORA_AQ_USER_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_AQ_ADMINISTRATOR_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_SNMPAGENT);
    if (!result_) result_ = consumeToken(builder_, ORA_RECOVERY_CATALOG_OWNER);
    // A null element type means the section creates no node of its own, so the matched keywords
    // end up directly under whatever the caller is building. result_ decides whether the section
    // counts as matched or failed.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

}
