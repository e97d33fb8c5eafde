/*
 * Turns a dialect's parse-tree nodes and stubs into PSI elements by looking up, in a per-dialect
 * Info map, the implementation class registered for the node's element type. A dialect subclass
 * supplies its Info through getStaticInfo and fills it before any element is made, usually by
 * calling getDefaultRegistrations and then registerImplementation for its own types. Shared
 * registrations are given as type names and resolved to node types through getCompositeType and
 * SqlTokenRegistry. Creation goes through reflection: an AST node needs a public constructor
 * taking an ASTNode, and a stub needs a public one-argument constructor whose parameter accepts
 * that stub. A failed construction surfaces as IllegalStateException.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAlterTableInstructionImpl;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlBinaryExpressionImpl;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlColumnAliasDefinitionImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionInTypeImpl;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.sql.psi.impl.SqlConstraintDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCreateAssertionStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateCharacterSetStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateCollationStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateDomainStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateIndexStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSchemaStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTablespaceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTranslationStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementWithFakeTablesImpl;
import com.intellij.sql.psi.impl.SqlCreateUserStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateViewStatementImpl;
import com.intellij.sql.psi.impl.SqlDeclareStatementImpl;
import com.intellij.sql.psi.impl.SqlDeleteStatementImpl;
import com.intellij.sql.psi.impl.SqlDmlInstructionImpl;
import com.intellij.sql.psi.impl.SqlTypeCastExpressionImpl;
import com.intellij.sql.psi.impl.SqlDmlStatementImpl;
import com.intellij.sql.psi.impl.SqlDropStatementImpl;
import com.intellij.sql.psi.impl.SqlSetOperatorExpressionImpl;
import com.intellij.sql.psi.impl.SqlIntersectExpressionImpl;
import com.intellij.sql.psi.impl.SqlNamedQueryDefinitionImpl;
import com.intellij.sql.psi.impl.SqlNumericLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlSpecialLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlTimeAndDateLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlIntervalLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlStringLiteralConcatenationImpl;
import com.intellij.sql.psi.impl.SqlBetweenExpressionImpl;
import com.intellij.sql.psi.impl.SqlCaseExpressionImpl;
import com.intellij.sql.psi.impl.SqlSetAssignmentImpl;
import com.intellij.sql.psi.impl.SqlExpressionListImpl;
import com.intellij.sql.psi.impl.SqlExpressionWrapperImpl;
import com.intellij.sql.psi.impl.SqlForeignKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlFromClauseImpl;
import com.intellij.sql.psi.impl.SqlFunctionCallExpressionImpl;
import com.intellij.sql.psi.impl.SqlFunctionDefinitionImpl;
import com.intellij.sql.psi.impl.SqlGrantStatementImpl;
import com.intellij.sql.psi.impl.SqlGroupByClauseImpl;
import com.intellij.sql.psi.impl.SqlHavingClauseImpl;
import com.intellij.sql.psi.impl.SqlAnalyticClauseImpl;
import com.intellij.sql.psi.impl.SqlIdentifierImpl;
import com.intellij.sql.psi.impl.SqlIndexDefinitionImpl;
import com.intellij.sql.psi.impl.SqlInsertStatementImpl;
import com.intellij.sql.psi.impl.SqlIntoClauseImpl;
import com.intellij.sql.psi.impl.SqlJoinExpressionImpl;
import com.intellij.sql.psi.impl.SqlLabelDefinitionImpl;
import com.intellij.sql.psi.impl.SqlLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlOnTargetClauseImpl;
import com.intellij.sql.psi.impl.SqlOrderByClauseImpl;
import com.intellij.sql.psi.impl.SqlPartitionByClauseImpl;
import com.intellij.sql.psi.impl.SqlParameterDefinitionImpl;
import com.intellij.sql.psi.impl.SqlParameterImpl;
import com.intellij.sql.psi.impl.SqlParameterListImpl;
import com.intellij.sql.psi.impl.SqlParenthesizedExpressionImpl;
import com.intellij.sql.psi.impl.SqlPivotedTableDefinitionImpl;
import com.intellij.sql.psi.impl.SqlPrimaryKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.SqlQueryExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceListImpl;
import com.intellij.sql.psi.impl.SqlRenameToClauseImpl;
import com.intellij.sql.psi.impl.SqlReturningClauseImpl;
import com.intellij.sql.psi.impl.SqlReturningExpressionImpl;
import com.intellij.sql.psi.impl.SqlRevokeStatementImpl;
import com.intellij.sql.psi.impl.SqlRollbackStatementImpl;
import com.intellij.sql.psi.impl.SqlSelectClauseImpl;
import com.intellij.sql.psi.impl.SqlSelectStatementImpl;
import com.intellij.sql.psi.impl.SqlSetClauseImpl;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlSynonymDefinitionImpl;
import com.intellij.sql.psi.impl.SqlTableColumnsListImpl;
import com.intellij.sql.psi.impl.SqlTableExpressionImpl;
import com.intellij.sql.psi.impl.SqlBuiltinTypeElementImpl;
import com.intellij.sql.psi.impl.SqlUnaryExpressionImpl;
import com.intellij.sql.psi.impl.SqlUniqueKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlUpdatabilityClauseImpl;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatementImpl;
import com.intellij.sql.psi.impl.SqlUsingClauseImpl;
import com.intellij.sql.psi.impl.SqlValuesExpressionImpl;
import com.intellij.sql.psi.impl.SqlVariableDefinitionImpl;
import com.intellij.sql.psi.impl.SqlWhereClauseImpl;
import com.intellij.sql.psi.impl.SqlWithClauseImpl;
import com.intellij.sql.util.SqlTokenRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the PSI element of a node (or stub) of a dialect's tree: the class registered for its type, else a plain
 * composite element.
 */
public abstract class SqlElementFactory {
  static {
    // Reading a static field of SqlCompositeElementTypes makes the JVM initialize that class when
    // this one is initialized, so the node types it declares exist before the lookups by name
    // below run; the returned index itself is unused.
    SqlCompositeElementTypes.SQL_REFERENCE.getIndex();
  }

  /** The PSI classes by node type. */
  public static class Info {
    /**
     * One class per node type: registering a type again replaces its earlier class rather than
     * adding a second one.
     */
    private final Map<IElementType, Class<? extends PsiElement>> myClasses = new HashMap<>();
  }

  /**
   * Read on every createCompositeElement call, so a subclass should return the same filled Info
   * each time rather than building a new, empty one.
   */
  protected abstract Info getStaticInfo();

  /**
   * Because the map's put replaces, a dialect that calls this after getDefaultRegistrations
   * overrides the shared class for that type, while one that calls it before is overridden by the
   * defaults.
   */
  public static void registerImplementation(Info info, IElementType type, Class<? extends PsiElement> implementation) {
    info.myClasses.put(type, implementation);
  }

  /** The PSI classes every dialect shares, by the shared node type's name; a reference's node that none is given for is a reference expression. */
  public static void getDefaultRegistrations(Info info) {
    // Each name goes through register, which resolves it with prefix "SQL_", so a name that
    // already starts with "SQL_" maps to the node type of exactly that name.
    register(info, SqlIdentifierImpl.class, "SQL_IDENTIFIER");
    register(info, SqlCreateTableStatementImpl.class, "SQL_CREATE_TABLE_STATEMENT");
    register(info, SqlProcedureDefinitionImpl.class, "SQL_PROCEDURE_DEFINITION");
    register(info, SqlAlterTableInstructionImpl.class, "SQL_ALTER_TABLE_INSTRUCTION");
    register(info, SqlAlterTableStatementImpl.class, "SQL_ALTER_TABLE_STATEMENT");
    register(info, SqlAlterStatementImpl.class, "SQL_ALTER_STATEMENT");
    register(info, SqlTableColumnsListImpl.class, "SQL_TABLE_COLUMN_LIST");
    register(info, SqlColumnDefinitionImpl.class, "SQL_COLUMN_DEFINITION");
    register(info, SqlColumnDefinitionInTypeImpl.class, "SQL_COLUMN_DEFINITION_IN_TYPE");
    // One class can serve several node types; here the table-level and the column-level form of a
    // primary key share it, and the same pairing follows for unique and foreign keys.
    register(info, SqlPrimaryKeyDefinitionImpl.class, "SQL_PRIMARY_KEY_DEFINITION", "SQL_COLUMN_PRIMARY_KEY_DEFINITION");
    register(info, SqlUniqueKeyDefinitionImpl.class, "SQL_UNIQUE_CONSTRAINT_DEFINITION", "SQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
    register(info, SqlForeignKeyDefinitionImpl.class, "SQL_FOREIGN_KEY_DEFINITION", "SQL_COLUMN_FOREIGN_KEY_DEFINITION");
    register(info, SqlIndexDefinitionImpl.class, "SQL_INDEX_DEFINITION");
    // All these constraint kinds, table-level and column-level, share the one generic constraint
    // class; a dialect wanting a dedicated class for one of them must register it afterwards.
    register(info, SqlConstraintDefinitionImpl.class, "SQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION", "SQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION",
             "SQL_CHECK_CONSTRAINT_DEFINITION", "SQL_COLUMN_CHECK_CONSTRAINT_DEFINITION", "SQL_DEFAULT_CONSTRAINT_DEFINITION",
             "SQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION", "SQL_COLUMN_COLLATE_CONSTRAINT_DEFINITION");
    register(info, SqlCreateViewStatementImpl.class, "SQL_CREATE_VIEW_STATEMENT");
    register(info, SqlCreateIndexStatementImpl.class, "SQL_CREATE_INDEX_STATEMENT");
    register(info, SqlCreateDomainStatementImpl.class, "SQL_CREATE_DOMAIN_STATEMENT");
    register(info, SqlCreateAssertionStatementImpl.class, "SQL_CREATE_ASSERTION_STATEMENT");
    register(info, SqlCreateCharacterSetStatementImpl.class, "SQL_CREATE_CHARACTER_SET_STATEMENT");
    register(info, SqlCreateCollationStatementImpl.class, "SQL_CREATE_COLLATION_STATEMENT");
    register(info, SqlCreateTranslationStatementImpl.class, "SQL_CREATE_TRANSLATION_STATEMENT");
    register(info, SqlCreateTablespaceStatementImpl.class, "SQL_CREATE_TABLESPACE_STATEMENT");
    register(info, SqlCreateTriggerStatementWithFakeTablesImpl.class, "SQL_CREATE_TRIGGER_STATEMENT");
    register(info, SqlCreateUserStatementImpl.class, "SQL_CREATE_USER_STATEMENT");
    register(info, SqlCreateSchemaStatementImpl.class, "SQL_CREATE_SCHEMA_STATEMENT");
    register(info, SqlCreateSynonymStatementImpl.class, "SQL_CREATE_SYNONYM_STATEMENT");
    register(info, SqlSynonymDefinitionImpl.class, "SQL_SYNONYM_DEFINITION");
    register(info, SqlRenameToClauseImpl.class, "SQL_RENAME_TO_CLAUSE");
    register(info, SqlCreateStatementImpl.class, "SQL_CREATE_STATEMENT");
    register(info, SqlCreateProcedureStatementImpl.class, "SQL_CREATE_PROCEDURE_STATEMENT");
    register(info, SqlCreateFunctionStatementImpl.class, "SQL_CREATE_FUNCTION_STATEMENT");
    register(info, SqlFunctionDefinitionImpl.class, "SQL_FUNCTION_DEFINITION");
    register(info, SqlParameterListImpl.class, "SQL_PARAMETER_LIST");
    register(info, SqlParameterDefinitionImpl.class, "SQL_PARAMETER_DEFINITION");
    register(info, SqlVariableDefinitionImpl.class, "SQL_VARIABLE_DEFINITION");
    register(info, SqlLabelDefinitionImpl.class, "SQL_LABEL_DEFINITION");
    register(info, SqlDeclareStatementImpl.class, "SQL_DECLARE_STATEMENT");
    register(info, SqlBlockStatementImpl.class, "SQL_BLOCK_STATEMENT", "SQL_STATEMENT_BLOCK");
    register(info, SqlSelectStatementImpl.class, "SQL_SELECT_STATEMENT");
    register(info, SqlInsertStatementImpl.class, "SQL_INSERT_STATEMENT");
    register(info, SqlDeleteStatementImpl.class, "SQL_DELETE_STATEMENT");
    // UPDATE and the general DML statement share SqlDmlStatementImpl, while INSERT and DELETE
    // above have classes of their own.
    register(info, SqlDmlStatementImpl.class, "SQL_UPDATE_STATEMENT", "SQL_DML_STATEMENT");
    register(info, SqlDmlInstructionImpl.class, "SQL_DML_INSTRUCTION");
    register(info, SqlDropStatementImpl.class, "SQL_DROP_STATEMENT", "SQL_DROP_TABLE_STATEMENT", "SQL_DROP_VIEW_STATEMENT",
             "SQL_DROP_INDEX_STATEMENT", "SQL_DROP_TRIGGER_STATEMENT", "SQL_DROP_SCHEMA_STATEMENT", "SQL_DROP_FUNCTION_STATEMENT",
             "SQL_DROP_PROCEDURE_STATEMENT", "SQL_DROP_SEQUENCE_STATEMENT", "SQL_DROP_RULE_STATEMENT");
    register(info, SqlGrantStatementImpl.class, "SQL_GRANT_STATEMENT");
    register(info, SqlRevokeStatementImpl.class, "SQL_REVOKE_STATEMENT");
    register(info, SqlUseDatabaseStatementImpl.class, "SQL_USE_CATALOG_STATEMENT");
    register(info, SqlRollbackStatementImpl.class, "SQL_ROLLBACK_STATEMENT");
    register(info, SqlQueryExpressionImpl.class, "SQL_QUERY_EXPRESSION", "SQL_SIMPLE_QUERY_EXPRESSION");
    // A parenthesized query gets the wrapper class, and the parenthesized table expression further
    // down gets its nested TableOrQuery variant; the two types are kept apart on purpose of their
    // content.
    register(info, SqlExpressionWrapperImpl.class, "SQL_PARENTHESIZED_QUERY_EXPRESSION");
    register(info, SqlIntersectExpressionImpl.class, "SQL_INTERSECT_EXPRESSION");
    register(info, SqlSetOperatorExpressionImpl.class, "SQL_UNION_EXPRESSION");
    register(info, SqlExpressionWrapperImpl.TableOrQuery.class, "SQL_PARENTHESIZED_TABLE_EXPRESSION");
    register(info, SqlSelectClauseImpl.class, "SQL_SELECT_CLAUSE");
    register(info, SqlTableExpressionImpl.class, "SQL_TABLE_EXPRESSION");
    register(info, SqlFromClauseImpl.class, "SQL_FROM_CLAUSE");
    register(info, SqlWhereClauseImpl.class, "SQL_WHERE_CLAUSE");
    register(info, SqlSetClauseImpl.class, "SQL_SET_CLAUSE");
    register(info, SqlParameterImpl.class, "SQL_PARAMETER_REFERENCE");
    register(info, SqlGroupByClauseImpl.class, "SQL_GROUP_BY_CLAUSE");
    register(info, SqlHavingClauseImpl.class, "SQL_HAVING_CLAUSE");
    register(info, SqlAnalyticClauseImpl.class, "SQL_ANALYTIC_CLAUSE");
    register(info, SqlOrderByClauseImpl.class, "SQL_ORDER_BY_CLAUSE");
    register(info, SqlPartitionByClauseImpl.class, "SQL_PARTITION_BY_CLAUSE");
    register(info, SqlWithClauseImpl.class, "SQL_WITH_CLAUSE");
    register(info, SqlUsingClauseImpl.class, "SQL_USING_CLAUSE");
    register(info, SqlUpdatabilityClauseImpl.class, "SQL_UPDATABILITY_CLAUSE");
    register(info, SqlReturningClauseImpl.class, "SQL_RETURNING_CLAUSE");
    register(info, SqlReturningExpressionImpl.class, "SQL_RETURNING_EXPRESSION");
    register(info, SqlIntoClauseImpl.class, "SQL_INTO_CLAUSE", "SQL_SELECT_INTO_CLAUSE");
    register(info, SqlOnTargetClauseImpl.class, "SQL_ON_TARGET_CLAUSE");
    // Every alias-definition form, from FROM, SELECT, table, MERGE and plain AS, maps to the same
    // SqlAsExpressionImpl.
    register(info, SqlAsExpressionImpl.class, "SQL_FROM_ALIAS_DEFINITION", "SQL_SELECT_ALIAS_DEFINITION", "SQL_TABLE_ALIAS_DEFINITION",
             "SQL_SIMPLE_TABLE_ALIAS_DEFINITION", "SQL_FROM_TYPED_ALIAS_DEFINITION", "SQL_INDEX_FROM_ALIAS_DEFINITION", "SQL_MERGE_ALIAS_DEFINITION",
             "SQL_MERGE_QUERY_ALIAS_DEFINITION", "SQL_AS_ALIAS_DEFINITION");
    register(info, SqlNamedQueryDefinitionImpl.class, "SQL_NAMED_QUERY_DEFINITION");
    register(info, SqlColumnAliasDefinitionImpl.class, "SQL_COLUMN_ALIAS_DEFINITION");
    register(info, SqlPivotedTableDefinitionImpl.class, "SQL_PIVOTED_TABLE_DEFINITION");
    register(info, SqlJoinExpressionImpl.class, "SQL_JOIN_EXPRESSION");
    register(info, SqlBinaryExpressionImpl.class, "SQL_BINARY_EXPRESSION");
    register(info, SqlNamedParameterValueExpression.class, "SQL_NAMED_PARAMETER_VALUE");
    register(info, SqlUnaryExpressionImpl.class, "SQL_UNARY_EXPRESSION");
    register(info, SqlParenthesizedExpressionImpl.class, "SQL_PARENTHESIZED_EXPRESSION");
    register(info, SqlFunctionCallExpressionImpl.class, "SQL_FUNCTION_CALL");
    register(info, SqlTypeCastExpressionImpl.class, "SQL_TYPE_CAST_EXPRESSION");
    register(info, SqlExpressionListImpl.class, "SQL_EXPRESSION_LIST");
    register(info, SqlReferenceListImpl.class, "SQL_REFERENCE_LIST");
    register(info, SqlValuesExpressionImpl.class, "SQL_VALUES_EXPRESSION");
    register(info, SqlBuiltinTypeElementImpl.class, "SQL_TYPE_ELEMENT");
    register(info, SqlStringLiteralExpressionImpl.class, "SQL_STRING_LITERAL");
    register(info, SqlLiteralExpressionImpl.class, "SQL_ARRAY_LITERAL");
    register(info, SqlNumericLiteralExpressionImpl.class, "SQL_NUMERIC_LITERAL");
    register(info, SqlSpecialLiteralExpressionImpl.class, "SQL_SPECIAL_LITERAL");
    register(info, SqlTimeAndDateLiteralExpressionImpl.class, "SQL_DATE_LITERAL", "SQL_TIME_LITERAL", "SQL_TIMESTAMP_LITERAL");
    register(info, SqlIntervalLiteralExpressionImpl.class, "SQL_INTERVAL_LITERAL");
    register(info, SqlStringLiteralConcatenationImpl.class, "SQL_STRING_LITERAL_CONCATENATION");
    register(info, SqlBetweenExpressionImpl.class, "SQL_BETWEEN_EXPRESSION");
    register(info, SqlCaseExpressionImpl.class, "SQL_CASE_EXPRESSION");
    register(info, SqlSetAssignmentImpl.class, "SQL_SET_ASSIGNMENT");
  }

  private static void register(Info info, Class<? extends PsiElement> implementation, String... typeNames) {
    // Passing "SQL_" as the prefix means getCompositeType rebuilds the same name:
    // "SQL_FROM_CLAUSE" starts with "SQL_", so it becomes "SQL_" + "FROM_CLAUSE", which is
    // unchanged.
    for (String name : typeNames) registerImplementation(info, getCompositeType(name, "SQL_"), implementation);
  }

  /** The shared node type that a dialect's type name stands for: "MYSQL_SELECT_STATEMENT" with prefix "MYSQL_" is SQL_SELECT_STATEMENT. */
  public static IElementType getCompositeType(String name, String prefix) {
    // A name without the prefix is used as it is: "SQL_FROM_CLAUSE" with prefix "MYSQL_" stays
    // "SQL_FROM_CLAUSE", so shared names can be passed with any dialect prefix.
    String shared = name.startsWith(prefix) ? "SQL_" + name.substring(prefix.length()) : name;
    IElementType type = SqlTokenRegistry.findCompositeType(shared);
    // SqlTokenRegistry.getCompositeType is reached only when findCompositeType returns null for
    // the name.
    return type != null ? type : SqlTokenRegistry.getCompositeType(shared);
  }

  public PsiElement createCompositeElement(ASTNode node) {
    // The map is keyed by the node's exact element type, so a dialect's own type finds no entry
    // unless it was registered itself or resolved to a registered type.
    Class<? extends PsiElement> implementation = getStaticInfo().myClasses.get(node.getElementType());
    if (implementation == null) {
      // With no registered class, a node whose type is a SqlReferenceElementType becomes a
      // reference expression and any other becomes a plain composite element, so this path never
      // returns null.
      return node.getElementType() instanceof SqlReferenceElementType ? new SqlReferenceExpressionImpl(node) : new SqlCompositeElementImpl(node);
    }
    // A registered class without a public constructor taking an ASTNode makes this throw
    // IllegalStateException instead of falling back to the defaults.
    return create(implementation, node);
  }

  /** The element of a stub, made by its class's constructor that takes the stub; null when the stub's type has no class. */
  @SuppressWarnings("unchecked")
  public <T extends PsiElement> T createCompositeElement(StubElement<T> stub) {
    // Only a StubBase carries its stub type here; any other stub leaves the type null and the
    // method returns null.
    IElementType type = stub instanceof StubBase ? ((StubBase)stub).getStubType() : null;
    Class<? extends PsiElement> implementation = type == null ? null : getStaticInfo().myClasses.get(type);
    if (implementation == null) return null;
    // getConstructors lists only public constructors and in no set order, so if several
    // one-argument constructors accept the stub, which of them is used is not defined.
    for (Constructor<?> constructor : implementation.getConstructors()) {
      Class<?>[] parameters = constructor.getParameterTypes();
      // isInstance checks the stub against the parameter type, so a constructor taking a supertype
      // of the stub also matches; the cast to T is not checked here.
      if (parameters.length == 1 && parameters[0].isInstance(stub)) return (T)create(constructor, stub);
    }
    // Null here means the registered class has no public one-argument constructor accepting this
    // stub; callers must handle it as they would an unregistered type.
    return null;
  }

  private static PsiElement create(Class<? extends PsiElement> implementation, ASTNode node) {
    try {
      // getConstructor(ASTNode.class) needs a public constructor whose single parameter is exactly
      // ASTNode; one taking a subtype of ASTNode is not found.
      return create(implementation.getConstructor(ASTNode.class), node);
    }
    catch (NoSuchMethodException e) {
      // The message names the class, so a missing constructor is traced straight to the
      // registration that named it.
      throw new IllegalStateException(implementation + " has no constructor taking a node", e);
    }
  }

  private static PsiElement create(Constructor<?> constructor, Object argument) {
    try {
      // The result is cast to PsiElement; a ClassCastException from that cast is not caught here.
      return (PsiElement)constructor.newInstance(argument);
    }
    catch (InstantiationException | IllegalAccessException e) {
      // InstantiationException comes from an abstract registered class and IllegalAccessException
      // from a constructor that cannot be called; both are wrapped unchanged.
      throw new IllegalStateException(e);
    }
    catch (InvocationTargetException e) {
      // The constructor's own exception is unwrapped from InvocationTargetException, so the
      // IllegalStateException carries the real failure as its cause rather than the reflection
      // wrapper.
      throw new IllegalStateException(e.getCause());
    }
  }
}
