/*
 * Holds constants for the node types of the SQL tree. Each is looked up in SqlTokenRegistry by its
 * registered name when the interface is initialized. Reference types go through reference(), whose
 * factory binds the kind of object named and whether the reference is qualifiable. The key and
 * index types, SQL_FUNCTION_DEFINITION and two create-routine statements use the stub definition
 * factory, one keyword token uses getType, and the rest are plain composite types. The string, not
 * the field name, decides which registered type a field holds, and several fields differ from
 * their strings.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types every dialect's tree is built of. The dialects' generated type holders name the same instances by
 * their own prefix (see SqlElementFactory.getCompositeType).
 */
public interface SqlCompositeElementTypes {
  /**
   * Every reference type from here to SQL_OPERATOR_REFERENCE goes through reference().
   * SQL_REFERENCE targets SqlDbElementType.ANY, whose accepts returns true for any kind, and it is
   * marked qualifiable.
   */
  SqlReferenceElementType SQL_REFERENCE = reference("SQL_REFERENCE", SqlDbElementType.ANY, true);
  SqlReferenceElementType SQL_TABLE_REFERENCE = reference("SQL_TABLE_REFERENCE", DbElementType.TABLE, true);
  /**
   * This type and SQL_COLUMN_SHORT_REFERENCE target the same COLUMN kind and differ only in the
   * qualifiable flag given to the factory. Code that must tell them apart has to look at the node
   * type, not the target kind.
   */
  SqlReferenceElementType SQL_COLUMN_REFERENCE = reference("SQL_COLUMN_REFERENCE", DbElementType.COLUMN, true);
  SqlReferenceElementType SQL_COLUMN_SHORT_REFERENCE = reference("SQL_COLUMN_SHORT_REFERENCE", DbElementType.COLUMN, false);
  SqlReferenceElementType SQL_SCHEMA_REFERENCE = reference("SQL_SCHEMA_REFERENCE", DbElementType.SCHEMA, true);
  SqlReferenceElementType SQL_MODULE_REFERENCE = reference("SQL_MODULE_REFERENCE", DbElementType.MODULE, true);
  SqlReferenceElementType SQL_PROCEDURE_REFERENCE = reference("SQL_PROCEDURE_REFERENCE", DbElementType.PROCEDURE, true);
  /**
   * ANY_CALLABLE accepts itself, FUNCTION and PROCEDURE, and kindOf maps it to ObjectKind.ROUTINE,
   * so one reference can name either kind of routine.
   */
  SqlReferenceElementType SQL_ANY_CALLABLE_REFERENCE = reference("SQL_ANY_CALLABLE_REFERENCE", SqlDbElementType.ANY_CALLABLE, true);
  /**
   * CHARSET, COLLATION and TRANSLATION are built with resolvable false in SqlDbElementType, yet
   * these three references are marked qualifiable; the two flags are set independently.
   */
  SqlReferenceElementType SQL_CHARSET_REFERENCE = reference("SQL_CHARSET_REFERENCE", SqlDbElementType.CHARSET, true);
  SqlReferenceElementType SQL_COLLATION_REFERENCE = reference("SQL_COLLATION_REFERENCE", SqlDbElementType.COLLATION, true);
  SqlReferenceElementType SQL_TRANSLATION_REFERENCE = reference("SQL_TRANSLATION_REFERENCE", SqlDbElementType.TRANSLATION, true);
  SqlReferenceElementType SQL_DOMAIN_REFERENCE = reference("SQL_DOMAIN_REFERENCE", SqlDbElementType.DOMAIN, true);
  SqlReferenceElementType SQL_CONSTRAINT_REFERENCE = reference("SQL_CONSTRAINT_REFERENCE", SqlDbElementType.CONSTRAINT, true);
  SqlReferenceElementType SQL_ASSERTION_REFERENCE = reference("SQL_ASSERTION_REFERENCE", SqlDbElementType.ASSERTION, true);
  /**
   * USER, CURSOR, LABEL, PARAMETER and VARIABLE are built with a null parent kind, and every
   * reference to them here is unqualifiable.
   */
  SqlReferenceElementType SQL_USER_REFERENCE = reference("SQL_USER_REFERENCE", SqlDbElementType.USER, false);
  SqlReferenceElementType SQL_CURSOR_REFERENCE = reference("SQL_CURSOR_REFERENCE", SqlDbElementType.CURSOR, false);
  /**
   * This has the same target kind and flag as SQL_LABEL_REFERENCE; only the registered name
   * differs, so the two are told apart by node type alone.
   */
  SqlReferenceElementType SQL_LABEL_BACK_REFERENCE = reference("SQL_LABEL_BACK_REFERENCE", SqlDbElementType.LABEL, false);
  /**
   * SQL_OPTIONAL_REFERENCE, SQL_SHORT_REFERENCE and SQL_GENERIC_AT_REFERENCE all pass ANY with
   * false; they are distinct types only through their names.
   */
  SqlReferenceElementType SQL_OPTIONAL_REFERENCE = reference("SQL_OPTIONAL_REFERENCE", SqlDbElementType.ANY, false);
  SqlReferenceElementType SQL_SHORT_REFERENCE = reference("SQL_SHORT_REFERENCE", SqlDbElementType.ANY, false);
  SqlReferenceElementType SQL_LABEL_REFERENCE = reference("SQL_LABEL_REFERENCE", SqlDbElementType.LABEL, false);
  /**
   * kindOf maps PARAMETER to ObjectKind.ARGUMENT directly, rather than looking up a kind by the
   * name "parameter".
   */
  SqlReferenceElementType SQL_PARAMETER_REFERENCE = reference("SQL_PARAMETER_REFERENCE", SqlDbElementType.PARAMETER, false);
  SqlReferenceElementType SQL_VARIABLE_REFERENCE = reference("SQL_VARIABLE_REFERENCE", SqlDbElementType.VARIABLE, false);
  SqlReferenceElementType SQL_GENERIC_AT_REFERENCE = reference("SQL_GENERIC_AT_REFERENCE", SqlDbElementType.ANY, false);
  /**
   * A catalog reference is unqualifiable, and kindOf maps the CATALOG kind to ObjectKind.DATABASE.
   */
  SqlReferenceElementType SQL_CATALOG_REFERENCE = reference("SQL_CATALOG_REFERENCE", DbElementType.CATALOG, false);
  SqlReferenceElementType SQL_FUNCTION_REFERENCE = reference("SQL_FUNCTION_REFERENCE", DbElementType.FUNCTION, true);
  SqlReferenceElementType SQL_INDEX_REFERENCE = reference("SQL_INDEX_REFERENCE", DbElementType.INDEX, true);
  SqlReferenceElementType SQL_SEQUENCE_REFERENCE = reference("SQL_SEQUENCE_REFERENCE", SqlDbElementType.SEQUENCE, true);
  SqlReferenceElementType SQL_TYPE_REFERENCE = reference("SQL_TYPE_REFERENCE", SqlDbElementType.TYPE, true);
  SqlReferenceElementType SQL_TRIGGER_REFERENCE = reference("SQL_TRIGGER_REFERENCE", SqlDbElementType.TRIGGER, true);
  SqlReferenceElementType SQL_SYNONYM_REFERENCE = reference("SQL_SYNONYM_REFERENCE", SqlDbElementType.SYNONYM, true);
  /**
   * PARTITION (parent kind TABLE), ROLE, SAVEPOINT and TABLESPACE are all built unresolvable, and
   * their references here are unqualifiable.
   */
  SqlReferenceElementType SQL_PARTITION_REFERENCE = reference("SQL_PARTITION_REFERENCE", SqlDbElementType.PARTITION, false);
  SqlReferenceElementType SQL_ROLE_REFERENCE = reference("SQL_ROLE_REFERENCE", SqlDbElementType.ROLE, false);
  SqlReferenceElementType SQL_SAVEPOINT_REFERENCE = reference("SQL_SAVEPOINT_REFERENCE", SqlDbElementType.SAVEPOINT, false);
  SqlReferenceElementType SQL_TABLESPACE_REFERENCE = reference("SQL_TABLESPACE_REFERENCE", SqlDbElementType.TABLESPACE, false);
  SqlReferenceElementType SQL_OPERATOR_REFERENCE = reference("SQL_OPERATOR_REFERENCE", SqlDbElementType.OPERATOR, true);

  /**
   * From here most types come from the one-argument getCompositeType, which returns a plain
   * SqlCompositeElementType. A lookup with a factory returns the type that factory makes, as the
   * return types of reference() and stubbed() show.
   */
  SqlCompositeElementType SQL_IDENTIFIER = SqlTokenRegistry.getCompositeType("SQL_IDENTIFIER");
  SqlCompositeElementType SQL_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_STATEMENT");
  SqlCompositeElementType SQL_STATEMENT_BLOCK = SqlTokenRegistry.getCompositeType("SQL_STATEMENT_BLOCK");
  SqlCompositeElementType SQL_GENERIC_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_GENERIC_ELEMENT");
  SqlCompositeElementType SQL_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION");
  SqlCompositeElementType SQL_EXPRESSION_LIST = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION_LIST");
  SqlCompositeElementType SQL_PRIMARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PRIMARY_EXPRESSION");
  SqlCompositeElementType SQL_BINARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_BINARY_EXPRESSION");
  SqlCompositeElementType SQL_UNARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_UNARY_EXPRESSION");
  SqlCompositeElementType SQL_PARENTHESIZED_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PARENTHESIZED_EXPRESSION");
  SqlCompositeElementType SQL_FUNCTION_CALL = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL");
  SqlCompositeElementType SQL_NAMED_PARAMETER_VALUE = SqlTokenRegistry.getCompositeType("SQL_NAMED_PARAMETER_VALUE");
  SqlCompositeElementType SQL_TYPE_CAST_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_TYPE_CAST_EXPRESSION");
  SqlCompositeElementType SQL_CASE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_CASE_EXPRESSION");
  SqlCompositeElementType SQL_QUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_QUERY_EXPRESSION");
  SqlCompositeElementType SQL_STRING_LITERAL = SqlTokenRegistry.getCompositeType("SQL_STRING_LITERAL");
  SqlCompositeElementType SQL_STRING_LITERAL_CONCATENATION = SqlTokenRegistry.getCompositeType("SQL_STRING_LITERAL_CONCATENATION");
  SqlCompositeElementType SQL_NUMERIC_LITERAL = SqlTokenRegistry.getCompositeType("SQL_NUMERIC_LITERAL");
  SqlCompositeElementType SQL_SPECIAL_LITERAL = SqlTokenRegistry.getCompositeType("SQL_SPECIAL_LITERAL");
  SqlCompositeElementType SQL_DATE_LITERAL = SqlTokenRegistry.getCompositeType("SQL_DATE_LITERAL");
  SqlCompositeElementType SQL_TIME_LITERAL = SqlTokenRegistry.getCompositeType("SQL_TIME_LITERAL");
  SqlCompositeElementType SQL_TIMESTAMP_LITERAL = SqlTokenRegistry.getCompositeType("SQL_TIMESTAMP_LITERAL");
  SqlCompositeElementType SQL_DATETIME_LITERAL = SqlTokenRegistry.getCompositeType("SQL_DATETIME_LITERAL");
  /**
   * The ODBC escape forms get their own types, registered without the SQL_ prefix the other names
   * carry.
   */
  SqlCompositeElementType ODBC_DATE = SqlTokenRegistry.getCompositeType("ODBC_DATE");
  SqlCompositeElementType ODBC_TIME = SqlTokenRegistry.getCompositeType("ODBC_TIME");
  SqlCompositeElementType ODBC_TIMESTAMP = SqlTokenRegistry.getCompositeType("ODBC_TIMESTAMP");
  SqlCompositeElementType ODBC_ESCAPE = SqlTokenRegistry.getCompositeType("ODBC_ESCAPE");
  SqlCompositeElementType SQL_INTERVAL_LITERAL = SqlTokenRegistry.getCompositeType("SQL_INTERVAL_LITERAL");
  SqlCompositeElementType SQL_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_TYPE_ELEMENT");
  SqlCompositeElementType SQL_CREATE_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TABLE_STATEMENT");
  /**
   * The field says COLUMNS but the registered name says COLUMN. The string is the lookup key, so
   * renaming the field is harmless, while editing the string selects a different registered type.
   */
  SqlCompositeElementType SQL_TABLE_COLUMNS_LIST = SqlTokenRegistry.getCompositeType("SQL_TABLE_COLUMN_LIST");
  SqlCompositeElementType SQL_COLUMN_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_DEFINITION");
  // The keys and indexes are stub types (their elements may stand on stubs); a table's keys and a column's own are
  // nodes of their own types. A unique key is what the grammars call a unique constraint.
  SqlDefinitionStubElementType SQL_PRIMARY_KEY_DEFINITION = stubbed("SQL_PRIMARY_KEY_DEFINITION");
  SqlDefinitionStubElementType SQL_UNIQUE_KEY_DEFINITION = stubbed("SQL_UNIQUE_CONSTRAINT_DEFINITION");
  SqlDefinitionStubElementType SQL_FOREIGN_KEY_DEFINITION = stubbed("SQL_FOREIGN_KEY_DEFINITION");
  SqlDefinitionStubElementType SQL_INDEX_DEFINITION = stubbed("SQL_INDEX_DEFINITION");
  SqlDefinitionStubElementType SQL_COLUMN_PRIMARY_KEY_DEFINITION = stubbed("SQL_COLUMN_PRIMARY_KEY_DEFINITION");
  SqlDefinitionStubElementType SQL_COLUMN_UNIQUE_KEY_DEFINITION = stubbed("SQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  SqlDefinitionStubElementType SQL_COLUMN_FOREIGN_KEY_DEFINITION = stubbed("SQL_COLUMN_FOREIGN_KEY_DEFINITION");
  /**
   * The NOT NULL and NULL constraint types carry COLUMN in their registered names but not in their
   * field names, so searching by field name will not find the registered string.
   */
  SqlCompositeElementType SQL_NOT_NULL_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_NULLABLE_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_CHECK_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_CHECK_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_DEFAULT_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_DEFAULT_CONSTRAINT_DEFINITION");
  /**
   * Unlike SQL_FUNCTION_DEFINITION, this is a plain composite type and not one made by the stub
   * definition factory.
   */
  SqlCompositeElementType SQL_PROCEDURE_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PROCEDURE_DEFINITION");
  /**
   * These two call getCompositeType with SqlDefinitionStubElementType.FACTORY directly, which is
   * exactly what stubbed() does, so they get stub definition types like the keys above.
   */
  SqlDefinitionStubElementType SQL_CREATE_PROCEDURE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_PROCEDURE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_FUNCTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_FUNCTION_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlCompositeElementType SQL_RETURNS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_RETURNS_CLAUSE");
  SqlCompositeElementType SQL_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_CLAUSE");
  SqlCompositeElementType SQL_ARRAY_LITERAL = SqlTokenRegistry.getCompositeType("SQL_ARRAY_LITERAL");
  SqlCompositeElementType SQL_CALL_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CALL_STATEMENT");
  SqlCompositeElementType SQL_ALTER_CATALOG_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_CATALOG_STATEMENT");
  SqlCompositeElementType SQL_ALTER_FUNCTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_FUNCTION_STATEMENT");
  SqlCompositeElementType SQL_ALTER_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_SCHEMA_STATEMENT");
  SqlCompositeElementType SQL_CREATE_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_SCHEMA_STATEMENT");
  SqlCompositeElementType SQL_CREATE_ROLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_ROLE_STATEMENT");
  SqlCompositeElementType SQL_CREATE_SEQUENCE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_SEQUENCE_STATEMENT");
  SqlCompositeElementType SQL_COLUMN_GENERATED_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_GENERATED_CLAUSE");
  SqlCompositeElementType SQL_NAMED_QUERY_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_NAMED_QUERY_DEFINITION");

  SqlCompositeElementType SQL_COLUMN_ALIAS_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_ALIAS_DEFINITION");
  SqlCompositeElementType SQL_REFERENCE_LIST = SqlTokenRegistry.getCompositeType("SQL_REFERENCE_LIST");
  SqlCompositeElementType SQL_SELECT_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_SELECT_CLAUSE");
  SqlCompositeElementType SQL_IF_EXISTS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_IF_EXISTS_CLAUSE");
  SqlCompositeElementType SQL_REFERENCING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_REFERENCING_CLAUSE");
  SqlCompositeElementType SQL_TX_CHAIN_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_TX_CHAIN_CLAUSE");
  /** PostgreSQL's PERFORM, which begins a select clause whose result is dropped (a keyword of no shared holder). */
  com.intellij.sql.psi.impl.SqlTokenType SQL_PERFORM = SqlTokenRegistry.getType("PERFORM");
  SqlCompositeElementType SQL_AS_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_AS_EXPRESSION");
  SqlCompositeElementType SQL_BLOCK_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_BLOCK_STATEMENT");
  SqlCompositeElementType SQL_FOR_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_FOR_LOOP_STATEMENT");
  SqlCompositeElementType SQL_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_LOOP_STATEMENT");
  SqlCompositeElementType SQL_JOIN_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_JOIN_EXPRESSION");
  SqlCompositeElementType SQL_JOIN_CONDITION_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_JOIN_CONDITION_CLAUSE");
  SqlCompositeElementType SQL_SET_ASSIGNMENT = SqlTokenRegistry.getCompositeType("SQL_SET_ASSIGNMENT");
  SqlCompositeElementType SQL_SET_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_SET_CLAUSE");
  SqlCompositeElementType SQL_LABEL_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_LABEL_DEFINITION");
  SqlCompositeElementType SQL_UNION_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_UNION_EXPRESSION");
  SqlCompositeElementType SQL_VALUES_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_VALUES_EXPRESSION");
  SqlCompositeElementType SQL_INSERT_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_INSERT_STATEMENT");
  SqlCompositeElementType SQL_UPDATE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_UPDATE_STATEMENT");
  SqlCompositeElementType SQL_DELETE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_DELETE_STATEMENT");
  SqlCompositeElementType SQL_PARAMETER_LIST = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_LIST");
  SqlCompositeElementType SQL_PARAMETER_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_DEFINITION");
  SqlCompositeElementType SQL_VARIABLE_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_VARIABLE_DEFINITION");
  SqlCompositeElementType SQL_CREATE_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_VIEW_STATEMENT");
  SqlCompositeElementType SQL_FROM_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_FROM_CLAUSE");
  SqlCompositeElementType SQL_WHERE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_WHERE_CLAUSE");
  SqlCompositeElementType SQL_GROUP_BY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_GROUP_BY_CLAUSE");
  SqlCompositeElementType SQL_HAVING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_HAVING_CLAUSE");
  SqlCompositeElementType SQL_ORDER_BY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ORDER_BY_CLAUSE");
  SqlCompositeElementType SQL_USING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_USING_CLAUSE");
  SqlCompositeElementType SQL_TABLE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_TABLE_EXPRESSION");
  SqlDefinitionStubElementType SQL_FUNCTION_DEFINITION = stubbed("SQL_FUNCTION_DEFINITION");
  SqlCompositeElementType SQL_CREATE_INDEX_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_INDEX_STATEMENT");
  SqlCompositeElementType SQL_CREATE_DOMAIN_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_DOMAIN_STATEMENT");
  SqlCompositeElementType SQL_CREATE_ASSERTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_ASSERTION_STATEMENT");
  SqlCompositeElementType SQL_CREATE_CHARACTER_SET_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_CHARACTER_SET_STATEMENT");
  SqlCompositeElementType SQL_CREATE_COLLATION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_COLLATION_STATEMENT");
  SqlCompositeElementType SQL_CREATE_TRANSLATION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TRANSLATION_STATEMENT");
  SqlCompositeElementType SQL_CREATE_TABLESPACE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TABLESPACE_STATEMENT");
  SqlCompositeElementType SQL_CREATE_TRIGGER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TRIGGER_STATEMENT");
  SqlCompositeElementType SQL_CREATE_USER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_USER_STATEMENT");

  /**
   * Looks the name up in SqlTokenRegistry with a factory built from the target kind and
   * qualifiable flag; for example, SQL_TABLE_REFERENCE is built with DbElementType.TABLE and true.
   * Being a private static interface method, it needs Java 9 or later and can be called only from
   * within this interface, here from the constant initializers.
   */
  private static SqlReferenceElementType reference(String name, DbElementType targetType, boolean qualifiable) {
    return SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType.factory(targetType, qualifiable));
  }

  /**
   * Shorthand for a lookup with SqlDefinitionStubElementType.FACTORY, used for the key and index
   * types and SQL_FUNCTION_DEFINITION.
   */
  private static SqlDefinitionStubElementType stubbed(String name) {
    return SqlTokenRegistry.getCompositeType(name, SqlDefinitionStubElementType.FACTORY);
  }
}
