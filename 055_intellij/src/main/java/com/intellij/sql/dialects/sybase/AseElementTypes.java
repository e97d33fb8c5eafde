/*
 * Declares the Sybase ASE tree element types: the root file type bound to the Sybase dialect, a
 * batch-block composite, and, inside Extra, a set of database object kinds, each with a matching
 * reference element type. The parser definition uses the file type as its tree root. The parser
 * wraps each run of statements before a GO in the batch-block type. The reference types let names
 * in parsed statements point at objects of the kind they were built from.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface AseElementTypes {
  /**
   * Carries SybaseDialect.INSTANCE, so every file rooted at this node type is tied to that
   * dialect; SybaseParserDefinition.getFileNodeType returns it.
   */
  IFileElementType ASE_SQL_FILE = new SqlFileElementType("ASE_SQL_FILE", SybaseDialect.INSTANCE);

  /**
   * A block of statements separated with 'GO' statements with optional integer arguments.
   */
  SqlCompositeElementType ASE_BATCH_BLOCK = new SqlCompositeElementType("ASE_BATCH_BLOCK");

  /**
   * The second constructor argument of each object kind is either DbElementType.SCHEMA or null:
   * DEFAULT, KEY and RULE pass SCHEMA, and the other seven pass null.
   */
  interface Extra {
    DbElementType DATABASE_DEVICE = new SqlDbElementType("database device", null);
    DbElementType DEFAULT = new SqlDbElementType("default", DbElementType.SCHEMA);
    DbElementType KEY = new SqlDbElementType("key", DbElementType.SCHEMA);
    DbElementType LOGIN = new SqlDbElementType("login", null);
    DbElementType LOGIN_PROFILE = new SqlDbElementType("login profile", null);
    DbElementType RULE = new SqlDbElementType("rule", DbElementType.SCHEMA);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType SERVICE = new SqlDbElementType("service", null);
    DbElementType THREAD_POOL = new SqlDbElementType("thread pool", null);
    /**
     * One kind covers both transactions and savepoints, so a single reference type below resolves
     * names of either.
     */
    DbElementType TRANSACTION = new SqlDbElementType("transaction or savepoint", null);

    /**
     * Each reference type is fetched from SqlTokenRegistry under its own string name, with a
     * factory built from the object kind above; the factory's boolean is false for eight of the
     * ten and true only for DEFAULT and KEY.
     */
    SqlReferenceElementType ASE_DATABASE_DEVICE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_DATABASE_DEVICE_REFERENCE", SqlReferenceElementType.factory(DATABASE_DEVICE, false));
    SqlReferenceElementType ASE_DEFAULT_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_DEFAULT_REFERENCE", SqlReferenceElementType.factory(DEFAULT, true));
    SqlReferenceElementType ASE_KEY_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_KEY_REFERENCE", SqlReferenceElementType.factory(KEY, true));
    SqlReferenceElementType ASE_LOGIN_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_LOGIN_REFERENCE", SqlReferenceElementType.factory(LOGIN, false));
    SqlReferenceElementType ASE_LOGIN_PROFILE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_LOGIN_PROFILE_REFERENCE", SqlReferenceElementType.factory(LOGIN_PROFILE, false));
    SqlReferenceElementType ASE_RULE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_RULE_REFERENCE", SqlReferenceElementType.factory(RULE, false));
    SqlReferenceElementType ASE_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType ASE_SERVICE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_SERVICE_REFERENCE", SqlReferenceElementType.factory(SERVICE, false));
    SqlReferenceElementType ASE_THREAD_POOL_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_THREAD_POOL_REFERENCE", SqlReferenceElementType.factory(THREAD_POOL, false));
    SqlReferenceElementType ASE_TRANSACTION_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_TRANSACTION_REFERENCE", SqlReferenceElementType.factory(TRANSACTION, false));
  }
}
