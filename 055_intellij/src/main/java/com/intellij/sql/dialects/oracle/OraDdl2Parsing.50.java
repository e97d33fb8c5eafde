package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Holds Oracle DDL parsing rules as static methods that take the PsiBuilder and the current
 * nesting depth. The class has no fields, so each call depends only on the builder's position and
 * the depth passed in.
 */
public class OraDdl2Parsing {

/* ********************************************************** */
// BLANK_TRIMMING
//   | BACKUP_TAPE_IO_SLAVES
//   | RECYCLEBIN
//   | TAPE_ASYNCH_IO
//   | SESSION_MAX_OPEN_FILES
//   | CLIENT_RESULT_CACHE_LAG
//   | CLIENT_RESULT_CACHE_SIZE
//   | DB_BLOCK_BUFFERS
//   | DB_BLOCK_SIZE
//   | DB_CACHE_ADVICE
//   | DB_FILE_MULTIBLOCK_READ_COUNT
//   | DB_KEEP_CACHE_SIZE
//   | DB_RECYCLE_CACHE_SIZE
//   | DB_WRITER_PROCESSES
//   | DBWR_IO_SLAVES
//   | DISK_ASYNCH_IO
//   | FILESYSTEMIO_OPTIONS
//   | READ_ONLY_OPEN_DELAYED
//   | RESULT_CACHE_MAX_RESULT
//   | RESULT_CACHE_MAX_SIZE
//   | RESULT_CACHE_MODE
//   | USE_INDIRECT_DATA_BUFFERS
//   | CURSOR_SHARING
//   | CURSOR_SPACE_FOR_TIME
//   | OPEN_CURSORS
//   | SESSION_CACHED_CURSORS
//   | DB_DOMAIN
//   | DB_NAME
//   | INSTANCE_NAME
//   | DB_BLOCK_CHECKING
//   | DB_BLOCK_CHECKSUM
//   | DIAGNOSTIC_DEST
//   | EVENT
//   | MAX_DUMP_FILE_SIZE
//   | SHADOW_CORE_DUMP
//   | STATISTICS_LEVEL
//   | TIMED_OS_STATISTICS
//   | TIMED_STATISTICS
//   | TRACE_ENABLED
//   | TRACEFILE_IDENTIFIER
//   | USER_DUMP_DEST
//   | COMMIT_POINT_STRENGTH
//   | DISTRIBUTED_LOCK_TIMEOUT
//   | GLOBAL_NAMES
//   | HS_AUTOREGISTER
//   | OPEN_LINKS_PER_INSTANCE
//   | OPEN_LINKS
//   | REPLICATION_DEPENDENCY_TRACKING
//   | BACKGROUND_CORE_DUMP
//   | BACKGROUND_DUMP_DEST
//   | CONTROL_FILES
//   | CORE_DUMP_DEST
//   | DB_CREATE_FILE_DEST
//   | DB_FILES
//   | FILE_MAPPING
//   | IFILE
//   | SPFILE
//   | NLS_CALENDAR
//   | NLS_COMP
//   | NLS_CURRENCY
//   | NLS_DATE_FORMAT
//   | NLS_DATE_LANGUAGE
//   | NLS_DUAL_CURRENCY
//   | NLS_ISO_CURRENCY
//   | NLS_LANGUAGE
//   | NLS_NCHAR_CONV_EXCP
//   | NLS_NUMERIC_CHARACTERS
//   | NLS_SORT
//   | NLS_TERRITORY
//   | NLS_TIMESTAMP_FORMAT
//   | NLS_TIMESTAMP_TZ_FORMAT
//   | JAVA_JIT_ENABLED
//   | JAVA_MAX_SESSIONSPACE_SIZE
//   | JAVA_SOFT_SESSIONSPACE_LIMIT
//   | JOB_QUEUE_PROCESSES
//   | LICENSE_MAX_SESSIONS
//   | LICENSE_MAX_USERS
//   | LICENSE_SESSIONS_WARNING
//   | MEMORY_MAX_TARGET
//   | MEMORY_TARGET
//   | AQ_TM_PROCESSES
//   | ASM_PREFERRED_READ_FAILURE_GROUPS
//   | COMPATIBLE
//   | FIXED_DATE
//   | LDAP_DIRECTORY_SYSAUTH
//   | XML_DB_EVENTS
//   | LOCAL_LISTENER
//   | REMOTE_LISTENER
//   | SERVICE_NAMES
//   | OBJECT_CACHE_MAX_SIZE_PERCENT
//   | OBJECT_CACHE_OPTIMAL_SIZE
//   | OPTIMIZER_CAPTURE_SQL_PLAN_BASELINES
//   | OPTIMIZER_DYNAMIC_SAMPLING
//   | OPTIMIZER_FEATURES_ENABLE
//   | OPTIMIZER_INDEX_CACHING
//   | OPTIMIZER_INDEX_COST_ADJ
//   | OPTIMIZER_MODE
//   | OPTIMIZER_SECURE_VIEW_MERGING
//   | OPTIMIZER_USE_PENDING_STATISTICS
//   | OPTIMIZER_USE_SQL_PLAN_BASELINES
//   | QUERY_REWRITE_ENABLED
//   | QUERY_REWRITE_INTEGRITY
//   | STAR_TRANSFORMATION_ENABLED
//   | PARALLEL_ADAPTIVE_MULTI_USER
//   | PARALLEL_EXECUTION_MESSAGE_SIZE
//   | PARALLEL_MAX_SERVERS
//   | PARALLEL_MIN_PERCENT
//   | PARALLEL_MIN_SERVERS
//   | PARALLEL_THREADS_PER_CPU
//   | PLSQL_NATIVE_LIBRARY_DIR
//   | PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT
//   | PLSQL_V2_COMPATIBILITY
//   | REMOTE_DEPENDENCIES_MODE
//   | UTL_FILE_DIR
//   | PLSCOPE_SETTINGS
//   | PLSQL_CCFLAGS
//   | PLSQL_CODE_TYPE
//   | PLSQL_DEBUG
//   | PLSQL_OPTIMIZE_LEVEL
//   | PLSQL_WARNINGS
//   | NLS_LENGTH_SEMANTICS
//   | DB_NK_CACHE_SIZE
//   | DB_CACHE_SIZE
//   | HI_SHARED_MEMORY_ADDRESS
//   | JAVA_POOL_SIZE
//   | LARGE_POOL_SIZE
//   | LOCK_SGA
//   | OLAP_PAGE_POOL_SIZE
//   | PRE_PAGE_SGA
//   | SGA_MAX_SIZE
//   | SGA_TARGET
//   | SHARED_MEMORY_ADDRESS
//   | SHARED_POOL_RESERVED_SIZE
//   | SHARED_POOL_SIZE
//   | STREAMS_POOL_SIZE
//   | ACTIVE_INSTANCE_COUNT
//   | CLUSTER_DATABASE_INSTANCES
//   | CLUSTER_DATABASE
//   | CLUSTER_INTERCONNECTS
//   | GC_FILES_TO_LOCKS
//   | INSTANCE_NUMBER
//   | PARALLEL_INSTANCE_GROUP
//   | THREAD
//   | CONTROL_FILE_RECORD_KEEP_TIME
//   | DB_CREATE_ONLINE_LOG_DEST_N
//   | DB_RECOVERY_FILE_DEST_SIZE
//   | DB_RECOVERY_FILE_DEST
//   | FAST_START_MTTR_TARGET
//   | LOG_BUFFER
//   | LOG_CHECKPOINT_INTERVAL
//   | LOG_CHECKPOINT_TIMEOUT
//   | LOG_CHECKPOINTS_TO_ALERT
//   | LOG_ARCHIVE_CONFIG
//   | LOG_ARCHIVE_DEST_N
//   | LOG_ARCHIVE_DEST_STATE_N
//   | LOG_ARCHIVE_DUPLEX_DEST
//   | LOG_ARCHIVE_FORMAT
//   | LOG_ARCHIVE_MAX_PROCESSES
//   | LOG_ARCHIVE_MIN_SUCCEED_DEST
//   | LOG_ARCHIVE_TRACE
//   | REDO_TRANSPORT_USER
//   | RECOVERY_PARALLELISM
//   | RESOURCE_LIMIT
//   | RESOURCE_MANAGER_CPU_ALLOCATION
//   | RESOURCE_MANAGER_PLAN
//   | AUDIT_FILE_DEST
//   | AUDIT_SYS_OPERATIONS
//   | AUDIT_SYSLOG_LEVEL
//   | AUDIT_TRAIL
//   | O7_DICTIONARY_ACCESSIBILITY
//   | OS_AUTHENT_PREFIX
//   | OS_ROLES
//   | RDBMS_SERVER_DN
//   | REMOTE_LOGIN_PASSWORDFILE
//   | REMOTE_OS_AUTHENT
//   | REMOTE_OS_ROLES
//   | SEC_CASE_SENSITIVE_LOGON
//   | SEC_MAX_FAILED_LOGIN_ATTEMPTS
//   | SEC_PROTOCOL_ERROR_FURTHER_ACTION
//   | SEC_PROTOCOL_ERROR_TRACE_ACTION
//   | SEC_RETURN_SERVER_RELEASE_BANNER
//   | SQL92_SECURITY
//   | CPU_COUNT
//   | PROCESSES
//   | SESSIONS
//   | CIRCUITS
//   | DISPATCHERS
//   | MAX_DISPATCHERS
//   | MAX_SHARED_SERVERS
//   | SHARED_SERVER_SESSIONS
//   | SHARED_SERVERS
//   | ARCHIVE_LAG_TARGET
//   | DB_FILE_NAME_CONVERT
//   | DB_UNIQUE_NAME
//   | DG_BROKER_CONFIG_FILEN
//   | DG_BROKER_START
//   | FAL_CLIENT
//   | FAL_SERVER
//   | LOG_FILE_NAME_CONVERT
//   | STANDBY_FILE_MANAGEMENT
//   | BITMAP_MERGE_AREA_SIZE
//   | CREATE_BITMAP_AREA_SIZE
//   | HASH_AREA_SIZE
//   | PGA_AGGREGATE_TARGET
//   | SORT_AREA_RETAINED_SIZE
//   | SORT_AREA_SIZE
//   | WORKAREA_SIZE_POLICY
//   | COMMIT_LOGGING
//   | COMMIT_WAIT
//   | DB_LOST_WRITE_PROTECT
//   | DDL_LOCK_TIMEOUT
//   | DML_LOCKS
//   | FAST_START_PARALLEL_ROLLBACK
//   | GLOBAL_TXN_PROCESSES
//   | TRANSACTIONS_PER_ROLLBACK_SEGMENT
//   | TRANSACTIONS
//   | RESUMABLE_TIMEOUT
//   | ROLLBACK_SEGMENTS
//   | UNDO_MANAGEMENT
//   | UNDO_RETENTION
//   | UNDO_TABLESPACE
static boolean system_parameter_name(PsiBuilder b, int l) {
    // Matches exactly one system parameter name token from the fixed list below and returns true
    // only if that token was consumed. The depth l is checked first. When the guard refuses, the
    // rule fails before any section is opened, so no marker is left dangling and the builder does
    // not move.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "system_parameter_name")) return false;
    boolean r = false;
    // The section gives the chain one start point. exit_section_ can then keep the consumed token
    // on success or return the builder to this point on failure.
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // This is an ordered choice: each call stops the chain once r becomes true. consumeToken
    // compares only the type of the current token with the given constant. Since every constant in
    // the chain is a different token type, at most one alternative can match at any position. The
    // order therefore changes only how many checks run before a hit, not which token is accepted.
    // For example, the first name needs one check, while UNDO_TABLESPACE is reached only after 220
    // failed checks.
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_BLANK_TRIMMING);
    // Each failed consumeToken records its token type among the builder's expected tokens. When no
    // name matches, an error at this position can list every name in the chain. Removing a line
    // here also removes that name from such messages.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_BACKUP_TAPE_IO_SLAVES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RECYCLEBIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TAPE_ASYNCH_IO);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SESSION_MAX_OPEN_FILES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CLIENT_RESULT_CACHE_LAG);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CLIENT_RESULT_CACHE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_BLOCK_BUFFERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_BLOCK_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_CACHE_ADVICE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_FILE_MULTIBLOCK_READ_COUNT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_KEEP_CACHE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_RECYCLE_CACHE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_WRITER_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DBWR_IO_SLAVES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DISK_ASYNCH_IO);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FILESYSTEMIO_OPTIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_READ_ONLY_OPEN_DELAYED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESULT_CACHE_MAX_RESULT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESULT_CACHE_MAX_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESULT_CACHE_MODE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_USE_INDIRECT_DATA_BUFFERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CURSOR_SHARING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CURSOR_SPACE_FOR_TIME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPEN_CURSORS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SESSION_CACHED_CURSORS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_DOMAIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_NAME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_INSTANCE_NAME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_BLOCK_CHECKING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_BLOCK_CHECKSUM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DIAGNOSTIC_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_EVENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_MAX_DUMP_FILE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHADOW_CORE_DUMP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_STATISTICS_LEVEL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TIMED_OS_STATISTICS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TIMED_STATISTICS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TRACE_ENABLED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TRACEFILE_IDENTIFIER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_USER_DUMP_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_COMMIT_POINT_STRENGTH);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DISTRIBUTED_LOCK_TIMEOUT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_GLOBAL_NAMES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_HS_AUTOREGISTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPEN_LINKS_PER_INSTANCE);
    // OPEN_LINKS comes after OPEN_LINKS_PER_INSTANCE, but the prefix order is not what keeps the
    // longer name intact. Matching is by whole token type, so the split into OPEN_LINKS or
    // OPEN_LINKS_PER_INSTANCE has already happened before this rule runs. Swapping these two lines
    // would not change what is accepted.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPEN_LINKS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REPLICATION_DEPENDENCY_TRACKING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_BACKGROUND_CORE_DUMP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_BACKGROUND_DUMP_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CONTROL_FILES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CORE_DUMP_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_CREATE_FILE_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_FILES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FILE_MAPPING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_IFILE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SPFILE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_CALENDAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_COMP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_CURRENCY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_DATE_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_DATE_LANGUAGE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_DUAL_CURRENCY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_ISO_CURRENCY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_LANGUAGE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_NCHAR_CONV_EXCP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_NUMERIC_CHARACTERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_SORT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_TERRITORY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_TIMESTAMP_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_TIMESTAMP_TZ_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_JAVA_JIT_ENABLED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_JAVA_MAX_SESSIONSPACE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_JAVA_SOFT_SESSIONSPACE_LIMIT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_JOB_QUEUE_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LICENSE_MAX_SESSIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LICENSE_MAX_USERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LICENSE_SESSIONS_WARNING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_MEMORY_MAX_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_MEMORY_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_AQ_TM_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_ASM_PREFERRED_READ_FAILURE_GROUPS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_COMPATIBLE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FIXED_DATE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LDAP_DIRECTORY_SYSAUTH);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_XML_DB_EVENTS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOCAL_LISTENER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REMOTE_LISTENER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SERVICE_NAMES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OBJECT_CACHE_MAX_SIZE_PERCENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OBJECT_CACHE_OPTIMAL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_CAPTURE_SQL_PLAN_BASELINES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_DYNAMIC_SAMPLING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_FEATURES_ENABLE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_INDEX_CACHING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_INDEX_COST_ADJ);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_MODE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_SECURE_VIEW_MERGING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_USE_PENDING_STATISTICS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OPTIMIZER_USE_SQL_PLAN_BASELINES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_QUERY_REWRITE_ENABLED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_QUERY_REWRITE_INTEGRITY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_STAR_TRANSFORMATION_ENABLED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_ADAPTIVE_MULTI_USER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_EXECUTION_MESSAGE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_MAX_SERVERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_MIN_PERCENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_MIN_SERVERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_THREADS_PER_CPU);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_NATIVE_LIBRARY_DIR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_V2_COMPATIBILITY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REMOTE_DEPENDENCIES_MODE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_UTL_FILE_DIR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSCOPE_SETTINGS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_CCFLAGS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_CODE_TYPE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_DEBUG);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_OPTIMIZE_LEVEL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PLSQL_WARNINGS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_NLS_LENGTH_SEMANTICS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_NK_CACHE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_CACHE_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_HI_SHARED_MEMORY_ADDRESS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_JAVA_POOL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LARGE_POOL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOCK_SGA);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OLAP_PAGE_POOL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PRE_PAGE_SGA);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SGA_MAX_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SGA_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHARED_MEMORY_ADDRESS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHARED_POOL_RESERVED_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHARED_POOL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_STREAMS_POOL_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_ACTIVE_INSTANCE_COUNT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CLUSTER_DATABASE_INSTANCES);
    // As with the OPEN_LINKS pair, CLUSTER_DATABASE and CLUSTER_DATABASE_INSTANCES are separate
    // token types. Their relative order here does not decide which one matches.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CLUSTER_DATABASE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CLUSTER_INTERCONNECTS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_GC_FILES_TO_LOCKS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_INSTANCE_NUMBER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PARALLEL_INSTANCE_GROUP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_THREAD);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CONTROL_FILE_RECORD_KEEP_TIME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_CREATE_ONLINE_LOG_DEST_N);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_RECOVERY_FILE_DEST_SIZE);
    // DB_RECOVERY_FILE_DEST and DB_RECOVERY_FILE_DEST_SIZE are likewise distinct token types. Only
    // the type of the current token decides the match, not the position in this chain.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_RECOVERY_FILE_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FAST_START_MTTR_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_BUFFER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_CHECKPOINT_INTERVAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_CHECKPOINT_TIMEOUT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_CHECKPOINTS_TO_ALERT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_CONFIG);
    // LOG_ARCHIVE_DEST_N and LOG_ARCHIVE_DEST_STATE_N are each a single token type here. The rule
    // accepts whatever token of that type the builder supplies and does not inspect its text.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_DEST_N);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_DEST_STATE_N);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_DUPLEX_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_MAX_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_MIN_SUCCEED_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_ARCHIVE_TRACE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REDO_TRANSPORT_USER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RECOVERY_PARALLELISM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESOURCE_LIMIT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESOURCE_MANAGER_CPU_ALLOCATION);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESOURCE_MANAGER_PLAN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_AUDIT_FILE_DEST);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_AUDIT_SYS_OPERATIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_AUDIT_SYSLOG_LEVEL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_AUDIT_TRAIL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_O7_DICTIONARY_ACCESSIBILITY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OS_AUTHENT_PREFIX);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_OS_ROLES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RDBMS_SERVER_DN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REMOTE_LOGIN_PASSWORDFILE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REMOTE_OS_AUTHENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_REMOTE_OS_ROLES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SEC_CASE_SENSITIVE_LOGON);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SEC_MAX_FAILED_LOGIN_ATTEMPTS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SEC_PROTOCOL_ERROR_FURTHER_ACTION);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SEC_PROTOCOL_ERROR_TRACE_ACTION);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SEC_RETURN_SERVER_RELEASE_BANNER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SQL92_SECURITY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CPU_COUNT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SESSIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CIRCUITS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DISPATCHERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_MAX_DISPATCHERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_MAX_SHARED_SERVERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHARED_SERVER_SESSIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SHARED_SERVERS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_ARCHIVE_LAG_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_FILE_NAME_CONVERT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_UNIQUE_NAME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DG_BROKER_CONFIG_FILEN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DG_BROKER_START);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FAL_CLIENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FAL_SERVER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOG_FILE_NAME_CONVERT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_STANDBY_FILE_MANAGEMENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_BITMAP_MERGE_AREA_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_CREATE_BITMAP_AREA_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_HASH_AREA_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_PGA_AGGREGATE_TARGET);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SORT_AREA_RETAINED_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_SORT_AREA_SIZE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_WORKAREA_SIZE_POLICY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_COMMIT_LOGGING);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_COMMIT_WAIT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DB_LOST_WRITE_PROTECT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DDL_LOCK_TIMEOUT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DML_LOCKS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_FAST_START_PARALLEL_ROLLBACK);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_GLOBAL_TXN_PROCESSES);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TRANSACTIONS_PER_ROLLBACK_SEGMENT);
    // TRANSACTIONS follows TRANSACTIONS_PER_ROLLBACK_SEGMENT in the list. As with the other prefix
    // pairs, either order gives the same result because the types differ.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_TRANSACTIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_RESUMABLE_TIMEOUT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_ROLLBACK_SEGMENTS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_UNDO_MANAGEMENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_UNDO_RETENTION);
    // This is the last alternative. If it fails too, r stays false and the rule reports no match
    // without consuming anything. To add a name, it needs an ORA_ constant in OraTypes (imported
    // statically above), one more line in this chain, and the same entry in the alternatives list
    // above the method. Keeping that list and the chain in the same order makes them easy to
    // compare.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_UNDO_TABLESPACE);
    // The element type is null, so this rule builds no node of its own. On success the marker is
    // dropped, and the single consumed token becomes a direct child of whatever node the caller is
    // building. On failure the builder goes back to where the section began. Because a failed
    // chain has consumed nothing, that rollback leaves the position unchanged, but it keeps this
    // rule consistent with the usual enter/exit pairing. enter_section_ and exit_section_ must
    // stay paired: returning early between them would leave the marker open.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    // True means exactly one token was consumed. False means the builder is at the same position
    // as on entry, so the caller can try another alternative at the same point.
    return r;
  }
}
