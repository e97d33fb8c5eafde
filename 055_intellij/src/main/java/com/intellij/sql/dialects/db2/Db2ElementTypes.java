/*
 * Declares the DB2 script file type and, in Extra, the object kinds DB2 adds to the shared set,
 * together with one reference element type per kind. Every field is an interface constant, so all
 * of them are built together when the interface is first initialized. Each reference type comes
 * from SqlTokenRegistry under a DB2_-prefixed name and wraps a factory tied to one kind. That kind
 * is either declared here or taken from SqlDbElementType or DbElementType. The boolean passed to
 * each factory is true for five kinds and false for the rest.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The outer interface holds only the file type; the DB2-specific kinds and references live in the
 * nested Extra interface.
 */
public interface Db2ElementTypes {
  /**
   * The file type carries the dialect singleton itself, so initializing this constant reads
   * Db2Dialect.INSTANCE and initializes Db2Dialect first.
   */
  IFileElementType DB2_SQL_FILE = new SqlFileElementType("DB2_SQL_FILE", Db2Dialect.INSTANCE);

  /**
   * The kinds of objects DB2 scripts name beyond the shared ones, each with the reference element type that names it.
   */
  interface Extra {
    /**
     * Each kind is created with a display name and null as the second argument. The names are
     * lowercase words except XSR object, and several differ from their field name, such as CONTEXT
     * as trusted context, POLICY as audit policy and TEMPLATE as histogram template.
     */
    DbElementType BUFFERPOOL = new SqlDbElementType("bufferpool", null);
    DbElementType CONDITION = new SqlDbElementType("condition", null);
    DbElementType CONTEXT = new SqlDbElementType("trusted context", null);
    DbElementType DB_PARTITION_GROUP = new SqlDbElementType("database partition group", null);
    DbElementType DESCRIPTOR = new SqlDbElementType("descriptor", null);
    DbElementType EVENT_MONITOR = new SqlDbElementType("event monitor", null);
    DbElementType FIELD = new SqlDbElementType("field", null);
    DbElementType FUNCTION_MAPPING = new SqlDbElementType("function mapping", null);
    DbElementType INDEX_EXTENSION = new SqlDbElementType("index extension", null);
    DbElementType METHOD = new SqlDbElementType("method", null);
    DbElementType NICKNAME = new SqlDbElementType("nickname", null);
    DbElementType PACKAGE = new SqlDbElementType("package", null);
    DbElementType POLICY = new SqlDbElementType("audit policy", null);
    DbElementType SECURITY_LABEL_COMPONENT = new SqlDbElementType("security label component", null);
    DbElementType SECURITY_LABEL = new SqlDbElementType("security label", null);
    DbElementType SECURITY_POLICY = new SqlDbElementType("security policy", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType SERVICE_CLASS = new SqlDbElementType("service class", null);
    DbElementType STATEMENT = new SqlDbElementType("statement", null);
    DbElementType TEMPLATE = new SqlDbElementType("histogram template", null);
    DbElementType THRESHOLD = new SqlDbElementType("threshold", null);
    DbElementType TRANSFORM = new SqlDbElementType("transform", null);
    DbElementType TYPE_MAPPING = new SqlDbElementType("type mapping", null);
    DbElementType WORKLOAD = new SqlDbElementType("workload", null);
    DbElementType WORK_ACTION = new SqlDbElementType("work action", null);
    DbElementType WORK_ACTION_SET = new SqlDbElementType("work action set", null);
    DbElementType WORK_CLASS = new SqlDbElementType("work class", null);
    DbElementType WORK_CLASS_SET = new SqlDbElementType("work class set", null);
    DbElementType WRAPPER = new SqlDbElementType("wrapper", null);
    DbElementType XSROBJECT = new SqlDbElementType("XSR object", null);

    /**
     * The kinds must stay above these references, because an interface constant's initializer may
     * not name a later constant by its simple name. Each registry name equals its field name and
     * begins with DB2_, the prefix Db2ElementFactory.getCompositeType supplies.
     */
    SqlReferenceElementType DB2_BUFFERPOOL_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_BUFFERPOOL_REFERENCE", SqlReferenceElementType.factory(BUFFERPOOL, false));
    SqlReferenceElementType DB2_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType DB2_CONTEXT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_CONTEXT_REFERENCE", SqlReferenceElementType.factory(CONTEXT, false));
    /**
     * Database references use the shared SqlDbElementType.DATABASE kind instead of a kind declared
     * in Extra.
     */
    SqlReferenceElementType DB2_DATABASE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DATABASE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.DATABASE, false));
    SqlReferenceElementType DB2_DB_PARTITION_GROUP_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DB_PARTITION_GROUP_REFERENCE", SqlReferenceElementType.factory(DB_PARTITION_GROUP, false));
    SqlReferenceElementType DB2_DESCRIPTOR_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DESCRIPTOR_REFERENCE", SqlReferenceElementType.factory(DESCRIPTOR, false));
    SqlReferenceElementType DB2_EVENT_MONITOR_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_EVENT_MONITOR_REFERENCE", SqlReferenceElementType.factory(EVENT_MONITOR, false));
    SqlReferenceElementType DB2_FIELD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_FIELD_REFERENCE", SqlReferenceElementType.factory(FIELD, false));
    SqlReferenceElementType DB2_FUNCTION_MAPPING_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_FUNCTION_MAPPING_REFERENCE", SqlReferenceElementType.factory(FUNCTION_MAPPING, false));
    /**
     * From here through the package reference the factory flag is true; every other reference in
     * this interface passes false.
     */
    SqlReferenceElementType DB2_INDEX_EXTENSION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_INDEX_EXTENSION_REFERENCE", SqlReferenceElementType.factory(INDEX_EXTENSION, true));
    SqlReferenceElementType DB2_METHOD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_METHOD_REFERENCE", SqlReferenceElementType.factory(METHOD, true));
    /**
     * Module references use the shared DbElementType.MODULE kind, which makes this the second
     * reference built on a kind from outside Extra.
     */
    SqlReferenceElementType DB2_MODULE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_MODULE_REFERENCE", SqlReferenceElementType.factory(DbElementType.MODULE, true));
    SqlReferenceElementType DB2_NICKNAME_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_NICKNAME_REFERENCE", SqlReferenceElementType.factory(NICKNAME, true));
    SqlReferenceElementType DB2_PACKAGE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_PACKAGE_REFERENCE", SqlReferenceElementType.factory(PACKAGE, true));
    /**
     * The flag returns to false with the policy reference and stays false to the end of the list.
     */
    SqlReferenceElementType DB2_POLICY_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_POLICY_REFERENCE", SqlReferenceElementType.factory(POLICY, false));
    SqlReferenceElementType DB2_SECURITY_LABEL_COMPONENT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_LABEL_COMPONENT_REFERENCE", SqlReferenceElementType.factory(SECURITY_LABEL_COMPONENT, false));
    SqlReferenceElementType DB2_SECURITY_LABEL_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_LABEL_REFERENCE", SqlReferenceElementType.factory(SECURITY_LABEL, false));
    SqlReferenceElementType DB2_SECURITY_POLICY_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_POLICY_REFERENCE", SqlReferenceElementType.factory(SECURITY_POLICY, false));
    SqlReferenceElementType DB2_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType DB2_SERVICE_CLASS_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SERVICE_CLASS_REFERENCE", SqlReferenceElementType.factory(SERVICE_CLASS, false));
    /**
     * Statement references, like descriptor and field references, take a kind declared in Extra
     * rather than a shared one.
     */
    SqlReferenceElementType DB2_STATEMENT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_STATEMENT_REFERENCE", SqlReferenceElementType.factory(STATEMENT, false));
    SqlReferenceElementType DB2_TEMPLATE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TEMPLATE_REFERENCE", SqlReferenceElementType.factory(TEMPLATE, false));
    SqlReferenceElementType DB2_THRESHOLD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_THRESHOLD_REFERENCE", SqlReferenceElementType.factory(THRESHOLD, false));
    SqlReferenceElementType DB2_TRANSFORM_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TRANSFORM_REFERENCE", SqlReferenceElementType.factory(TRANSFORM, false));
    SqlReferenceElementType DB2_TYPE_MAPPING_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TYPE_MAPPING_REFERENCE", SqlReferenceElementType.factory(TYPE_MAPPING, false));
    /**
     * Each work-management reference takes the kind of the same name; a set and its members are
     * separate kinds with separate reference types.
     */
    SqlReferenceElementType DB2_WORKLOAD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORKLOAD_REFERENCE", SqlReferenceElementType.factory(WORKLOAD, false));
    SqlReferenceElementType DB2_WORK_ACTION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_ACTION_REFERENCE", SqlReferenceElementType.factory(WORK_ACTION, false));
    SqlReferenceElementType DB2_WORK_ACTION_SET_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_ACTION_SET_REFERENCE", SqlReferenceElementType.factory(WORK_ACTION_SET, false));
    SqlReferenceElementType DB2_WORK_CLASS_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_CLASS_REFERENCE", SqlReferenceElementType.factory(WORK_CLASS, false));
    SqlReferenceElementType DB2_WORK_CLASS_SET_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_CLASS_SET_REFERENCE", SqlReferenceElementType.factory(WORK_CLASS_SET, false));
    SqlReferenceElementType DB2_WRAPPER_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WRAPPER_REFERENCE", SqlReferenceElementType.factory(WRAPPER, false));
    /**
     * The XSR object reference closes the list. A new kind needs both a constant above and a
     * reference here built from it, named with the DB2_ prefix.
     */
    SqlReferenceElementType DB2_XSROBJECT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_XSROBJECT_REFERENCE", SqlReferenceElementType.factory(XSROBJECT, false));
  }
}
