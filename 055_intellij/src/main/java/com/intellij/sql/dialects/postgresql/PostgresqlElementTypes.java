/*
 * Defines the element types that PostgreSQL trees are built from. There are two file roots, each
 * bound to its dialect's instance, and in Extra the object kinds plus one reference type for each
 * target kind. All of them are interface constants, created when the interface is initialized.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface PostgresqlElementTypes {
  /**
   * Root of ordinary PostgreSQL scripts; PG_PL_SQL_FILE below differs only in binding the PL
   * dialect instance.
   */
  IFileElementType PG_SQL_FILE = new SqlFileElementType("PG_SQL_FILE", PostgresqlDialect.INSTANCE);
  /** The root of PL/pgSQL text, the body of a function in that language. */
  IFileElementType PG_PL_SQL_FILE = new SqlFileElementType("PG_PL_SQL_FILE", PostgresqlDialect.PlDialect.INSTANCE);

  /**
   * The kinds of objects PostgreSQL scripts name beyond the shared ones, each with the reference type that names it.
   */
  interface Extra {
    /**
     * Kinds are declared before the references that use them, because interface constants
     * initialize from top to bottom. The second argument is SCHEMA, TABLE or null. Among these
     * kinds, exactly the SCHEMA ones get a qualifiable reference below: CONVERSION, both operator
     * kinds and the four text search kinds.
     */
    DbElementType CONVERSION = new SqlDbElementType("conversion", DbElementType.SCHEMA);
    DbElementType EXTENSION = new SqlDbElementType("extension", null);
    DbElementType FOREIGN_DATA_WRAPPER = new SqlDbElementType("foreign data wrapper", null);
    DbElementType LANGUAGE = new SqlDbElementType("language", null);
    DbElementType OPERATOR_CLASS = new SqlDbElementType("operator class", DbElementType.SCHEMA);
    DbElementType OPERATOR_FAMILY = new SqlDbElementType("operator family", DbElementType.SCHEMA);
    /**
     * RULE is tied to TABLE, yet PG_RULE_REFERENCE passes false for qualifiable.
     */
    DbElementType RULE = new SqlDbElementType("rule", DbElementType.TABLE);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType STATEMENT = new SqlDbElementType("statement", null);
    DbElementType TEXT_SEARCH_CONFIGURATION = new SqlDbElementType("text search configuration", DbElementType.SCHEMA);
    DbElementType TEXT_SEARCH_DICTIONARY = new SqlDbElementType("text search dictionary", DbElementType.SCHEMA);
    DbElementType TEXT_SEARCH_PARSER = new SqlDbElementType("text search parser", DbElementType.SCHEMA);
    DbElementType TEXT_SEARCH_TEMPLATE = new SqlDbElementType("text search template", DbElementType.SCHEMA);
    DbElementType WINDOW = new SqlDbElementType("window", null);

    /**
     * Constraint triggers and groups reuse the shared TRIGGER and ROLE kinds instead of adding new
     * ones. Of the two, only the constraint trigger reference is qualifiable.
     */
    SqlReferenceElementType PG_CONSTRAINT_TRIGGER_REFERENCE = reference("PG_CONSTRAINT_TRIGGER_REFERENCE", SqlDbElementType.TRIGGER, true);
    SqlReferenceElementType PG_CONVERSATION_REFERENCE = reference("PG_CONVERSATION_REFERENCE", CONVERSION, true);
    SqlReferenceElementType PG_EXTENSION_REFERENCE = reference("PG_EXTENSION_REFERENCE", EXTENSION, false);
    SqlReferenceElementType PG_FOREIGN_DATA_WRAPPER_REFERENCE = reference("PG_FOREIGN_DATA_WRAPPER_REFERENCE", FOREIGN_DATA_WRAPPER, false);
    SqlReferenceElementType PG_GROUP_REFERENCE = reference("PG_GROUP_REFERENCE", SqlDbElementType.ROLE, false);
    SqlReferenceElementType PG_LANGUAGE_REFERENCE = reference("PG_LANGUAGE_REFERENCE", LANGUAGE, false);
    SqlReferenceElementType PG_OPERATOR_CLASS_REFERENCE = reference("PG_OPERATOR_CLASS_REFERENCE", OPERATOR_CLASS, true);
    SqlReferenceElementType PG_OPERATOR_FAMILY_REFERENCE = reference("PG_OPERATOR_FAMILY_REFERENCE", OPERATOR_FAMILY, true);
    SqlReferenceElementType PG_RULE_REFERENCE = reference("PG_RULE_REFERENCE", RULE, false);
    SqlReferenceElementType PG_SERVER_REFERENCE = reference("PG_SERVER_REFERENCE", SERVER, false);
    SqlReferenceElementType PG_STATEMENT_REFERENCE = reference("PG_STATEMENT_REFERENCE", STATEMENT, false);
    SqlReferenceElementType PG_TEXT_SEARCH_CONFIGURATION_REFERENCE = reference("PG_TEXT_SEARCH_CONFIGURATION_REFERENCE", TEXT_SEARCH_CONFIGURATION, true);
    SqlReferenceElementType PG_TEXT_SEARCH_DICTIONARY_REFERENCE = reference("PG_TEXT_SEARCH_DICTIONARY_REFERENCE", TEXT_SEARCH_DICTIONARY, true);
    SqlReferenceElementType PG_TEXT_SEARCH_PARSER_REFERENCE = reference("PG_TEXT_SEARCH_PARSER_REFERENCE", TEXT_SEARCH_PARSER, true);
    SqlReferenceElementType PG_TEXT_SEARCH_TEMPLATE_REFERENCE = reference("PG_TEXT_SEARCH_TEMPLATE_REFERENCE", TEXT_SEARCH_TEMPLATE, true);
    SqlReferenceElementType PG_WINDOW_REFERENCE = reference("PG_WINDOW_REFERENCE", WINDOW, false);
  }

  /**
   * Builds each reference type by handing SqlTokenRegistry the type name and a factory that
   * carries the target kind and the qualifiable flag. Every Extra reference goes through here, so
   * changing how these types are created means changing only this method.
   */
  private static SqlReferenceElementType reference(String name, DbElementType targetType, boolean qualifiable) {
    return SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType.factory(targetType, qualifiable));
  }
}
