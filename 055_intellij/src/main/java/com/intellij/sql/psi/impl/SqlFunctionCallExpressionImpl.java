/*
 * Works out the result type of an SQL function call and links the call to built-in function
 * definitions or to resolved procedures. getSqlType first tries the best built-in prototype chosen
 * by SqlFunctionsUtil, using its fixed return type or a type taken from the arguments. Failing
 * that, it resolves the called name to a procedure defined in SQL source or to a database
 * procedure description. createType then builds a type from that procedure's return or output
 * parameters. A call that sits in a FROM clause is always given a table type. FakeParameter
 * supplies a PSI element for parameters that have none, so they can appear as columns.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.ProcedureType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlInfoElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFunctionCallExpressionImpl extends SqlExpressionImpl implements SqlFunctionCallExpression {
  public SqlFunctionCallExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFunctionCallExpression(this);
  }

  @Override
  @NotNull
  public SqlReferenceExpression getNameElement() {
    return findNotNullChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public SqlExpressionList getParameterList() {
    // Null when the call has no expression-list child.
    return (SqlExpressionList)findChildByType(SqlCompositeElementTypes.SQL_EXPRESSION_LIST);
  }

  @Override
  @NotNull
  public SqlType getSqlType() {
    SqlFunctionDefinition.Prototype prototype = SqlFunctionsUtil.chooseTheBestPrototype(this);

    if (prototype != null) {
      SqlFunctionDefinition.Type returnType = prototype.getReturnType();

      SqlType sqlType = returnType == null ? null : returnType.getSqlType();

      if (sqlType != null) return sqlType;
      // The return type follows an argument: index n takes the type of the n-th argument
      // (1-based), so index 2 with arguments (a, b) gives b's type. An index that is out of range
      // and not 0 falls through to name resolution.
      if (returnType instanceof SqlFunctionDefinition.ParamType) {
        int index = ((SqlFunctionDefinition.ParamType)returnType).getIndex();

        SqlExpressionList parameterList = getParameterList();
        List<SqlExpression> params = parameterList == null ? Collections.<SqlExpression>emptyList() : parameterList.getExpressionList();

        if (index > 0 && index <= params.size()) {
          return params.get(index - 1).getSqlType();
        }
        // Index 0 merges all argument types. The first type is taken as is; after that, only
        // INTEGER may widen to REAL. For example, (INTEGER, REAL, INTEGER) gives REAL, (REAL,
        // INTEGER) gives REAL and (INTEGER, VARCHAR) gives INTEGER. No arguments gives UNKNOWN.
        if (index == 0) {
          SqlType curType = SqlType.UNKNOWN;
          for (SqlExpression param : params) {
            SqlType type = param.getSqlType();
            if (curType == SqlType.UNKNOWN) {
              curType = type;
            }
            else if (curType == SqlType.INTEGER && type == SqlType.REAL) {
              curType = SqlType.REAL;
            }
          }
          return curType;
        }
      }
    }

    Object resolve = getNameElement().getReference().resolve();

    // Unwraps DbElement so the instanceof checks below see the underlying definition.
    if (resolve instanceof DbElement) resolve = ((DbElement)resolve).getDelegate();
    // True when the call sits directly in FROM or is aliased there, as in FROM f(1) AS t, where
    // the result must be a table.
    boolean ensureTable = (getParent() instanceof SqlFromClause) ||
                          (getParent() instanceof SqlAsExpression && getParent().getParent() instanceof SqlFromClause);
    if (resolve instanceof SqlProcedureDefinitionImpl) {
      SqlProcedureDefinitionImpl procedure = (SqlProcedureDefinitionImpl)resolve;
      DatabaseTypedElementInfo returnType = procedure.getReturnType();

      // A declared return type counts only if it is a SqlTypeElement; otherwise the procedure is
      // treated as having an UNKNOWN type.
      SqlType type = returnType instanceof SqlTypeElement ? ((SqlTypeElement)returnType).findSqlType() : SqlType.UNKNOWN;
      // An UNKNOWN declared type is rebuilt from the return parameters. A known type is wrapped as
      // a table type when ensureTable is set, and returned unchanged otherwise.
      SqlType resultType = type == SqlType.UNKNOWN ? createType(procedure.getReturnParameters(), ensureTable) : ensureTable
                                                                                                               ? SqlTableTypeBase
                                                                                                                 .ensureTableType(type, (SqlElement)returnType)
                                                                                                               : type;
      return resultType;
    }

    // Only procedures marked HAS_RESULT that have at least one prototype get a type, and only the
    // first prototype is used. Its return parameters are preferred; when there are none, the
    // parameters passing OUTPUT_CONDITION are used instead.
    if (resolve instanceof DatabaseProcedureInfo) {
      ProcedureType type = ((DatabaseProcedureInfo)resolve).getProcedureType();
      DatabaseProcedureInfo.Prototype first = ContainerUtil.getFirstItem(((DatabaseProcedureInfo)resolve).getPrototypes());

      if (type == ProcedureType.HAS_RESULT && first != null) {
        List<? extends DatabaseParameterInfo> returns = first.getReturnParameters();
        List<? extends DatabaseParameterInfo> returnOrOutput = returns.isEmpty()
                                                               ? ContainerUtil.filter(first.getParameters(), DatabaseParameterInfo.OUTPUT_CONDITION)
                                                               : returns;

        return createType(returnOrOutput, ensureTable);
      }
    }

    return SqlType.UNKNOWN;
  }

  /**
   * Builds one column per parameter. Its type comes from the parameter's own type element when it
   * has one, and from its JDBC type otherwise. Its element is the parameter itself when that is
   * PSI, and a FakeParameter otherwise.
   */
  private SqlType createType(List<? extends DatabaseParameterInfo> returnList, boolean ensureTable) {
    List<SqlImplUtil.Column> columns = ContainerUtil.newArrayListWithCapacity(returnList.size());

    for (DatabaseParameterInfo p : returnList) {
      SqlTypeElement typeElement = p instanceof SqlTypedDefinition ? ((SqlTypedDefinition)p).getTypeElement() : null;
      SqlType sqlType = typeElement != null ? typeElement.findSqlType() : SqlType.findByJdbcType(p.getJdbcType());

      columns.add(new SqlImplUtil.Column(p.getName(), sqlType, p instanceof PsiElement ? (PsiElement)p : new FakeParameter(this, p), null));
    }

    // A single column outside a FROM context gives that column's scalar type, so one INTEGER
    // output gives INTEGER. Two or more columns, or any count under ensureTable, give a composite
    // type.
    if (!ensureTable && columns.size() == 1) return columns.get(0).type;
    return SqlImplUtil.createType(columns);
  }

  @Override
  @Nullable
  public SqlFunctionDefinition getFunctionDefinition() {
    String functionName = getNameElement().getName();

    // Looks the name up in the dialect's supported-functions map; the result is null for names the
    // dialect does not list.
    return SqlImplUtil.getSqlDialectSafe(this).getSupportedFunctions().get(functionName);
  }

  @Nullable
  private SqlFunctionDefinition.Prototype getParsedPrototype() {
    SqlFunctionDefinition definition = getFunctionDefinition();
    SqlFunctionDefinition.Prototype[] prototypes = definition == null ? SqlFunctionDefinition.Prototype.EMPTY_ARRAY : definition.getPrototypes();
    if (prototypes.length == 0) return null;
    if (prototypes.length == 1) return prototypes[0];

    SqlExpressionList list = getParameterList();
    if (list == null) return null;
    Object value = SqlInfoElementType.getValue(list.getLastChild());
    int index = value instanceof Number ? ((Number)value).intValue() : -1;

    if (index >= prototypes.length || index < 0) return null;
    return prototypes[index];
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // When the call has more than one child node, its name may resolve to any callable. A call
    // made of the name alone defers to the superclass rule.
    return referenceElement == getNameElement() &&
           getFirstChild() != getLastChild() ? SqlDbElementType.ANY_CALLABLE
                                             : super.getExpectedReferenceTargetType(referenceElement);
  }

  /**
   * Presents a database parameter as a column definition attached to the call expression.
   */
  public static class FakeParameter extends SqlFileImpl.FakeDefinition {
    private final PsiElement myParent;
    private final DatabaseParameterInfo myParameter;

    public FakeParameter(PsiElement parent, DatabaseParameterInfo parameter) {
      super(parent, parameter.getName());
      myParent = parent;
      myParameter = parameter;
    }

    @Override
    public int getTextOffset() {
      // Reports the call's offset, because the parameter has no text of its own in this file.
      return myParent.getTextOffset();
    }

    @Override
    @NotNull
    public DbElementType getDefinitionType() {
      return DbElementType.COLUMN;
    }

    @Override
    public String getTypeName() {
      DatabaseDialect dialect = SqlImplUtil.getSqlDialectSafe(getParent()).getDatabaseDialect();

      // Renders the parameter's type as DDL text using the project code style and the dialect
      // found from the element's parent.
      return new DdlBuilder().applyCodeStyle(getProject()).withDialect(dialect).type(myParameter).getStatement();
    }

    @Override
    public Icon getIcon() {
      return DatabaseIcons.Col;
    }
  }
}
