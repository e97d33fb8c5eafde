/*
 * Declares the T-SQL element types: the file root type bound to TsqlDialect.INSTANCE, a composite
 * type for a batch, and, in Extra, a set of database object kinds plus one reference type for
 * every kind except user. Each reference type is obtained from SqlTokenRegistry by a string key,
 * with a factory built from one object kind and a boolean flag. Because of that, the object kinds
 * must be declared before the references that use them. All fields are implicitly public static
 * final, so each is created once, when its interface is initialized.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface TsqlElementTypes {
  /**
   * Returned as the file node type by TsqlParserDefinition. Initializing it reads
   * TsqlDialect.INSTANCE, so that dialect must be loadable when this interface is first touched.
   */
  IFileElementType TSQL_SQL_FILE = new SqlFileElementType("TSQL_SQL_FILE", TsqlDialect.INSTANCE);
  /**
   * Wraps the statements of one batch. TsqlParser completes a marker with this type around each
   * statement block it parses up to a GO token, and drops the marker when no block was parsed.
   */
  SqlCompositeElementType TSQL_BATCH_BLOCK = new SqlCompositeElementType("TSQL_BATCH_BLOCK");

  /**
   * Nested interface, initialized on first use of one of its own fields rather than together with
   * TsqlElementTypes, so touching the two top-level types does not create the object kinds and
   * references.
   */
  interface Extra {
    /**
     * Each object kind takes a display name and a second element type. That type is SCHEMA for
     * action, default, queue, rule, stoplist and xml schema collection, TABLE for statistics and
     * target, and null for every other kind here.
     */
    DbElementType ACTION = new SqlDbElementType("action", DbElementType.SCHEMA);
    DbElementType ASSEMBLY = new SqlDbElementType("assembly", null);
    DbElementType AUDIT = new SqlDbElementType("audit", null);
    DbElementType AUDIT_SPEC = new SqlDbElementType("audit specification", null);
    DbElementType BINDING = new SqlDbElementType("remote server binding", null);
    DbElementType CERTIFICATE = new SqlDbElementType("certificate", null);
    DbElementType CONTRACT = new SqlDbElementType("contract", null);
    DbElementType CONDITION = new SqlDbElementType("condition", null);
    DbElementType CREDENTIAL = new SqlDbElementType("credential", null);
    DbElementType CRYPTO_PROVIDER = new SqlDbElementType("cryptographic provider", null);
    DbElementType DEFAULT = new SqlDbElementType("default", DbElementType.SCHEMA);
    DbElementType ENDPOINT = new SqlDbElementType("endpoint", null);
    DbElementType EVENT = new SqlDbElementType("event", null);
    /**
     * The field is FILE but its display name is logical file. The reference built from it is
     * TSQL_LOGICAL_FILE_REFERENCE.
     */
    DbElementType FILE = new SqlDbElementType("logical file", null);
    DbElementType FILEGROUP = new SqlDbElementType("filegroup", null);
    DbElementType KEY = new SqlDbElementType("key", null);
    DbElementType NOTIFICATION = new SqlDbElementType("event notification", null);
    DbElementType FT_CATALOG = new SqlDbElementType("fulltext catalog", null);
    DbElementType LOGIN = new SqlDbElementType("login", null);
    DbElementType MESSAGE_TYPE = new SqlDbElementType("message type", null);
    DbElementType PARTITION_FUNCTION = new SqlDbElementType("partition function", null);
    DbElementType PARTITION_SCHEME = new SqlDbElementType("partition scheme", null);
    DbElementType PRIORITY = new SqlDbElementType("priority", null);
    DbElementType QUEUE = new SqlDbElementType("queue", DbElementType.SCHEMA);
    DbElementType ROLE = new SqlDbElementType("role", null);
    DbElementType POOL = new SqlDbElementType("resource pool", null);
    DbElementType ROUTE = new SqlDbElementType("route", null);
    DbElementType RULE = new SqlDbElementType("rule", DbElementType.SCHEMA);
    DbElementType SERVICE = new SqlDbElementType("service", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType SESSION = new SqlDbElementType("event session", null);
    DbElementType STATISTICS = new SqlDbElementType("statistics", DbElementType.TABLE);
    DbElementType STOPLIST = new SqlDbElementType("stoplist", DbElementType.SCHEMA);
    DbElementType TARGET = new SqlDbElementType("target", DbElementType.TABLE);
    /**
     * A single kind, named for both transactions and savepoints, backs TSQL_TRANSACTION_REFERENCE.
     */
    DbElementType TRANSACTION = new SqlDbElementType("transaction or savepoint", null);
    /**
     * The user kind has no reference type in this interface. Every other kind here is used by
     * exactly one of the references below.
     */
    DbElementType USER = new SqlDbElementType("user", null);
    DbElementType WORKLOAD = new SqlDbElementType("workload", null);
    DbElementType XML_SCHEMA_COLLECTION = new SqlDbElementType("xml schema collection", DbElementType.SCHEMA);

    /**
     * References come after all object kinds because each initializer names a kind by its simple
     * name, and Java rejects such a forward reference to a field declared further down. The flag
     * passed to factory is true for the certificate, default, event, event target, queue, route,
     * statistics, stoplist and xml schema collection references, and false for the rest.
     */
    SqlReferenceElementType TSQL_ASSEMBLY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ASSEMBLY_REFERENCE", SqlReferenceElementType.factory(ASSEMBLY, false));
    SqlReferenceElementType TSQL_AUDIT_SPEC_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_AUDIT_SPEC_REFERENCE", SqlReferenceElementType.factory(AUDIT_SPEC, false));
    SqlReferenceElementType TSQL_AUDIT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_AUDIT_REFERENCE", SqlReferenceElementType.factory(AUDIT, false));
    SqlReferenceElementType TSQL_BINDING_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_BINDING_REFERENCE", SqlReferenceElementType.factory(BINDING, false));
    SqlReferenceElementType TSQL_CERTIFICATE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CERTIFICATE_REFERENCE", SqlReferenceElementType.factory(CERTIFICATE, true));
    SqlReferenceElementType TSQL_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType TSQL_CONTRACT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONTRACT_REFERENCE", SqlReferenceElementType.factory(CONTRACT, false));
    /**
     * The PRIORITY kind is exposed under a conversation priority name, so the field name and
     * registry key differ from the kind's display name.
     */
    SqlReferenceElementType TSQL_CONVERSATION_PRIORITY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONVERSATION_PRIORITY_REFERENCE", SqlReferenceElementType.factory(PRIORITY, false));
    SqlReferenceElementType TSQL_CREDENTIAL_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CREDENTIAL_REFERENCE", SqlReferenceElementType.factory(CREDENTIAL, false));
    SqlReferenceElementType TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE", SqlReferenceElementType.factory(CRYPTO_PROVIDER, false));
    SqlReferenceElementType TSQL_DEFAULT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_DEFAULT_REFERENCE", SqlReferenceElementType.factory(DEFAULT, true));
    /**
     * Registered under the key TSQL_EVENT rather than the field's own name, so any lookup of this
     * type by registry key must use that string.
     */
    SqlReferenceElementType TSQL_EVENT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT", SqlReferenceElementType.factory(EVENT, true));
    SqlReferenceElementType TSQL_EVENT_ACTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_ACTION_REFERENCE", SqlReferenceElementType.factory(ACTION, false));
    SqlReferenceElementType TSQL_EVENT_NOTIFICATION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_NOTIFICATION_REFERENCE", SqlReferenceElementType.factory(NOTIFICATION, false));
    SqlReferenceElementType TSQL_EVENT_SESSION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_SESSION_REFERENCE", SqlReferenceElementType.factory(SESSION, false));
    /**
     * Event targets use the TARGET kind, whose second element type is TABLE, as the statistics
     * reference below also does with STATISTICS.
     */
    SqlReferenceElementType TSQL_EVENT_TARGET_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_TARGET_REFERENCE", SqlReferenceElementType.factory(TARGET, true));
    SqlReferenceElementType TSQL_ENDPOINT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ENDPOINT_REFERENCE", SqlReferenceElementType.factory(ENDPOINT, false));
    SqlReferenceElementType TSQL_FILEGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_FILEGROUP_REFERENCE", SqlReferenceElementType.factory(FILEGROUP, false));
    SqlReferenceElementType TSQL_FULLTEXT_CATALOG_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_FULLTEXT_CATALOG_REFERENCE", SqlReferenceElementType.factory(FT_CATALOG, false));
    SqlReferenceElementType TSQL_KEY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_KEY_REFERENCE", SqlReferenceElementType.factory(KEY, false));
    SqlReferenceElementType TSQL_LOGICAL_FILE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_LOGICAL_FILE_REFERENCE", SqlReferenceElementType.factory(FILE, false));
    SqlReferenceElementType TSQL_LOGIN_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_LOGIN_REFERENCE", SqlReferenceElementType.factory(LOGIN, false));
    SqlReferenceElementType TSQL_MESSAGE_TYPE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_MESSAGE_TYPE_REFERENCE", SqlReferenceElementType.factory(MESSAGE_TYPE, false));
    SqlReferenceElementType TSQL_PARTITION_FUNCTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_PARTITION_FUNCTION_REFERENCE", SqlReferenceElementType.factory(PARTITION_FUNCTION, false));
    SqlReferenceElementType TSQL_PARTITION_SCHEME_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_PARTITION_SCHEME_REFERENCE", SqlReferenceElementType.factory(PARTITION_SCHEME, false));
    SqlReferenceElementType TSQL_QUEUE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_QUEUE_REFERENCE", SqlReferenceElementType.factory(QUEUE, true));
    /**
     * Resource pools and workload groups use the POOL and WORKLOAD kinds, while their registry
     * keys spell out the longer names.
     */
    SqlReferenceElementType TSQL_RESOURCE_POOL_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_RESOURCE_POOL_REFERENCE", SqlReferenceElementType.factory(POOL, false));
    SqlReferenceElementType TSQL_ROLE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ROLE_REFERENCE", SqlReferenceElementType.factory(ROLE, false));
    SqlReferenceElementType TSQL_ROUTE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ROUTE_REFERENCE", SqlReferenceElementType.factory(ROUTE, true));
    SqlReferenceElementType TSQL_RULE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_RULE_REFERENCE", SqlReferenceElementType.factory(RULE, false));
    SqlReferenceElementType TSQL_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType TSQL_SERVICE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_SERVICE_REFERENCE", SqlReferenceElementType.factory(SERVICE, false));
    SqlReferenceElementType TSQL_STATISTICS_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_STATISTICS_REFERENCE", SqlReferenceElementType.factory(STATISTICS, true));
    SqlReferenceElementType TSQL_STOPLIST_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_STOPLIST_REFERENCE", SqlReferenceElementType.factory(STOPLIST, true));
    SqlReferenceElementType TSQL_TRANSACTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_TRANSACTION_REFERENCE", SqlReferenceElementType.factory(TRANSACTION, false));
    SqlReferenceElementType TSQL_WORKLOAD_GROUP_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_WORKLOAD_GROUP_REFERENCE", SqlReferenceElementType.factory(WORKLOAD, false));
    SqlReferenceElementType TSQL_XML_SCHEMA_COLLECTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_XML_SCHEMA_COLLECTION_REFERENCE", SqlReferenceElementType.factory(XML_SCHEMA_COLLECTION, true));
  }
}
