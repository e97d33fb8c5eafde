/*
 * Declares the element-type constants for the Oracle SQL dialect: the file root type, kinds of
 * database objects, reference node types, statement node types and plain composite node types.
 * Every field of an interface is implicitly public static final and is set once, in textual order,
 * when its interface is initialized. The flow goes from kind to reference to statement: the object
 * kinds in Extra are passed to SqlReferenceElementType.factory to build reference types, and some
 * of those references are passed to SqlAlterStatementStubElementType.factory in the outer
 * interface. Composite types come from SqlTokenRegistry.getCompositeType by a string name, with a
 * factory argument for nodes that need a special type class.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlCreateViewElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Classes that implement this interface inherit these constants and can use them by simple name.
 */
public interface OracleElementTypes {
  //compilation unit types
  IFileElementType ORACLE_SQL_FILE = new SqlFileElementType("ORACLE_SQL_FILE", OracleDialect.INSTANCE);

  /**
   * Groups the database object kinds and the reference types built from them. Its fields are
   * initialized only when Extra itself is first initialized, for example when the outer
   * ORA_ALTER_PACKAGE_STATEMENT reads Extra.ORA_PACKAGE_REFERENCE.
   */
  interface Extra {

    //db element types
    DbElementType DIMENSION = new SqlDbElementType("dimension", null);
    /**
     * DISKGROUP must stay above FAILGROUP and DISK, because their initializers name it by simple
     * name, and Java rejects such a forward reference at compile time.
     */
    DbElementType DISKGROUP = new SqlDbElementType("diskgroup", null);
    DbElementType EDITION = new SqlDbElementType("edition", null);
    DbElementType OUTLINE = new SqlDbElementType("outline", null);
    DbElementType RESTORE_POINT = new SqlDbElementType("restore point", null);
    DbElementType ROLLBACK_SEGMENT = new SqlDbElementType("rollback segment", null);
    DbElementType NAMESPACE = new SqlDbElementType("namespace", null);
    /**
     * DB_LINK is the only kind here built with the three-argument constructor; it passes false as
     * the extra argument.
     */
    DbElementType DB_LINK = new SqlDbElementType("database link", null, false);
    DbElementType FLASHBACK_ARCHIVE = new SqlDbElementType("flashback archive", null);
    /**
     * LIBRARY and JAVA pass DbElementType.SCHEMA as the second argument where most kinds pass
     * null.
     */
    DbElementType LIBRARY = new SqlDbElementType("library", DbElementType.SCHEMA);
    DbElementType EXCEPTION = new SqlDbElementType("exception", null);
    DbElementType COLLECTION = new SqlDbElementType("collection", null);
    DbElementType RECORD = new SqlDbElementType("record", null);
    DbElementType JAVA = new SqlDbElementType("java", DbElementType.SCHEMA);
    DbElementType METHOD = new SqlDbElementType("method", null);
    /**
     * LEVEL and HIERARCHY pass DIMENSION as the second argument, so DIMENSION has to be declared
     * above them.
     */
    DbElementType LEVEL = new SqlDbElementType("level", DIMENSION);
    DbElementType HIERARCHY = new SqlDbElementType("hierarchy", DIMENSION);
    DbElementType FAILGROUP = new SqlDbElementType("failgroup", DISKGROUP);
    DbElementType DISK = new SqlDbElementType("disk", DISKGROUP);

    //references
    SqlReferenceElementType ORA_PACKAGE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_PACKAGE_REFERENCE", SqlReferenceElementType.factory(DbElementType.MODULE, true));

    /**
     * Each reference type pairs its registry name with factory(kind, flag). The flag is true for
     * package, cluster, indextype, database link, library, exception and java references, and
     * false for all the others.
     */
    SqlReferenceElementType ORA_DATABASE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DATABASE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.DATABASE, false));
    SqlReferenceElementType ORA_CLUSTER_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_CLUSTER_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.CLUSTER, true));
    SqlReferenceElementType ORA_INDEXTYPE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_INDEXTYPE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.INDEXTYPE, true));

    SqlReferenceElementType ORA_DIRECTORY_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DIRECTORY_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.DIRECTORY, false));
    SqlReferenceElementType ORA_PROFILE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_PROFILE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.PROFILE, false));

    /**
     * The references from here on use kinds declared earlier in Extra, which are already set
     * because interface fields initialize top to bottom. A simple name such as DIMENSION and a
     * qualified one such as Extra.RESTORE_POINT refer to the same field.
     */
    SqlReferenceElementType ORA_DIMENSION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DIMENSION_REFERENCE", SqlReferenceElementType.factory(DIMENSION, false));
    SqlReferenceElementType ORA_DISKGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DISKGROUP_REFERENCE", SqlReferenceElementType.factory(DISKGROUP, false));
    SqlReferenceElementType ORA_EDITION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_EDITION_REFERENCE", SqlReferenceElementType.factory(EDITION, false));
    SqlReferenceElementType ORA_OUTLINE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_OUTLINE_REFERENCE", SqlReferenceElementType.factory(OUTLINE, false));
    /**
     * The compiler does not check a qualified name like Extra.RESTORE_POINT as a forward
     * reference. If this line were moved above that field's declaration, it would still compile
     * but would pass null to the factory.
     */
    SqlReferenceElementType ORA_RESTORE_POINT_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_RESTORE_POINT_REFERENCE", SqlReferenceElementType.factory(Extra.RESTORE_POINT, false));
    SqlReferenceElementType ORA_ROLLBACK_SEGMENT_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_ROLLBACK_SEGMENT_REFERENCE", SqlReferenceElementType.factory(Extra.ROLLBACK_SEGMENT, false));
    SqlReferenceElementType ORA_NAMESPACE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_NAMESPACE_REFERENCE", SqlReferenceElementType.factory(Extra.NAMESPACE, false));
    SqlReferenceElementType ORA_DATABASE_LINK_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DATABASE_LINK_REFERENCE", SqlReferenceElementType.factory(Extra.DB_LINK, true));
    SqlReferenceElementType ORA_FLASHBACK_ARCHIVE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_FLASHBACK_ARCHIVE_REFERENCE", SqlReferenceElementType.factory(FLASHBACK_ARCHIVE, false));

    SqlReferenceElementType ORA_LIBRARY_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_LIBRARY_REFERENCE", SqlReferenceElementType.factory(Extra.LIBRARY, true));

    SqlReferenceElementType ORA_EXCEPTION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_EXCEPTION_REFERENCE", SqlReferenceElementType.factory(Extra.EXCEPTION, true));
    SqlReferenceElementType ORA_COLLECTION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_COLLECTION_REFERENCE", SqlReferenceElementType.factory(Extra.COLLECTION, false));
    SqlReferenceElementType ORA_RECORD_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_RECORD_REFERENCE", SqlReferenceElementType.factory(Extra.RECORD, false));

    SqlReferenceElementType ORA_JAVA_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_JAVA_REFERENCE", SqlReferenceElementType.factory(Extra.JAVA, true));
    SqlReferenceElementType ORA_METHOD_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_METHOD_REFERENCE", SqlReferenceElementType.factory(Extra.METHOD, false));

    SqlReferenceElementType ORA_LEVEL_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_LEVEL_REFERENCE", SqlReferenceElementType.factory(Extra.LEVEL, false));
    SqlReferenceElementType ORA_HIERARCHY_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_HIERARCHY_REFERENCE", SqlReferenceElementType.factory(HIERARCHY, false));

    SqlReferenceElementType ORA_FAILGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_FAILGROUP_REFERENCE", SqlReferenceElementType.factory(FAILGROUP, false));
    SqlReferenceElementType ORA_DISK_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DISK_REFERENCE", SqlReferenceElementType.factory(DISK, false));
  }

  //statement elements
  SqlCreateViewElementType ORA_CREATE_MATERIALIZED_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_MATERIALIZED_VIEW_STATEMENT", SqlCreateViewElementType.FACTORY);

  /**
   * The create statements for type, operator, directory, package, profile and database all share
   * SqlDefinitionStubElementType.FACTORY. The materialized view create statement above uses
   * SqlCreateViewElementType.FACTORY instead.
   */
  SqlDefinitionStubElementType ORA_CREATE_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_TYPE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_OPERATOR_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_OPERATOR_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_DIRECTORY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DIRECTORY_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_PACKAGE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_PACKAGE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_PROFILE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_DATABASE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DATABASE_STATEMENT", SqlDefinitionStubElementType.FACTORY);

  /**
   * Each alter statement type is built from the reference type that names its target. Package and
   * profile use the Extra references, while the materialized view reuses the common
   * SQL_TABLE_REFERENCE.
   */
  SqlAlterStatementStubElementType ORA_ALTER_PACKAGE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_PACKAGE_STATEMENT", SqlAlterStatementStubElementType.factory(Extra.ORA_PACKAGE_REFERENCE));
  SqlAlterStatementStubElementType ORA_ALTER_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_PROFILE_STATEMENT", SqlAlterStatementStubElementType.factory(Extra.ORA_PROFILE_REFERENCE));
  SqlAlterStatementStubElementType ORA_ALTER_MATERIALIZED_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_MATERIALIZED_VIEW_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_TABLE_REFERENCE));

  //parsing elements
  SqlCompositeElementType ORA_TABLE_REFERENCING_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TABLE_REFERENCING_EXPRESSION");
  /**
   * These parsing and expression nodes use the one-argument getCompositeType, with no factory, so
   * they get a plain SqlCompositeElementType.
   */
  SqlCompositeElementType ORA_TABLE_INDEX_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_INDEX_CLAUSE");
  SqlCompositeElementType ORA_TABLE_PARTITION_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_PARTITION_CLAUSE");
  SqlCompositeElementType ORA_LOGGING_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_LOGGING_CLAUSE");
  SqlCompositeElementType ORA_MODEL_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_MODEL_CLAUSE");
  SqlCompositeElementType ORA_REF_CONSTRAINT = SqlTokenRegistry.getCompositeType("ORA_REF_CONSTRAINT");

  //expression elements
  SqlCompositeElementType ORA_TYPE_CONSTRUCTOR_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TYPE_CONSTRUCTOR_EXPRESSION");
  SqlCompositeElementType ORA_TABLE_COLLECTION_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TABLE_COLLECTION_EXPRESSION"); //TABLE keyword for collections
  /**
   * Subquery expression node, registered the same way as the two plain expression nodes above it.
   */
  SqlCompositeElementType ORA_SUBQUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_SUBQUERY_EXPRESSION");

  //routine elements
  SqlCompositeElementType ORA_CONSTRUCTOR_DEFINITION = SqlTokenRegistry.getCompositeType("ORA_CONSTRUCTOR_DEFINITION");
  /**
   * Procedure and function declarations use the stub definition factory, unlike
   * ORA_CONSTRUCTOR_DEFINITION above, which is a plain composite.
   */
  SqlDefinitionStubElementType ORA_PROCEDURE_DECLARATION = SqlTokenRegistry.getCompositeType("ORA_PROCEDURE_DECLARATION", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_FUNCTION_DECLARATION = SqlTokenRegistry.getCompositeType("ORA_FUNCTION_DECLARATION", SqlDefinitionStubElementType.FACTORY);
}
