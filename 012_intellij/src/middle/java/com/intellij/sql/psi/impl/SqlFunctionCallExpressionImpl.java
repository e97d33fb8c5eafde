/*
 * Represents an SQL function call in the syntax tree, exposing its name reference and argument
 * list and working out the call's result type. getSqlType first asks the dialect's built-in
 * function prototypes. If they give no type, it resolves the name to a procedure definition,
 * database procedure metadata, or a typed definition such as a variable. Return parameters that
 * are not tree elements are wrapped in FakeParameter so they can serve as column declarations of
 * the produced type. When the call sits inside a binary expression,
 * processImplicitContextDeclarations also offers the resolved procedure's parameters to name
 * resolution.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.ProcedureType;
import com.intellij.database.model.info.DatabaseParameterInfo;
import com.intellij.database.model.info.DatabaseProcedureInfo;
import com.intellij.database.model.info.DatabaseTypedElementInfo;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.util.DdlBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFunctionCallExpressionImpl extends SqlExpressionImpl implements SqlFunctionCallExpression, NavigationItem {

  public SqlFunctionCallExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFunctionCallExpression(this);
  }

  @NotNull
  @Override
  public SqlReferenceExpression getNameElement() {
    return findNotNullChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public SqlExpressionList getParameterList() {
    return (SqlExpressionList)findChildByType(SqlCompositeElementTypes.SQL_EXPRESSION_LIST);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    // A matching built-in prototype takes priority; only when it yields no type does the method
    // fall through to resolving the name further down.
    SqlFunctionDefinition.Prototype prototype = SqlFunctionsUtil.chooseTheBestPrototype(this);
    if (prototype != null) {
      SqlFunctionDefinition.Type returnType = prototype.getReturnType();
      SqlType sqlType = returnType == null ? null : returnType.getSqlType();
      if (sqlType != null) return sqlType;

      // A ParamType return means the result takes the type of one argument; the index is 1-based,
      // so index 2 with three arguments picks params.get(1), while an index past the end falls
      // through to name resolution.
      if (returnType instanceof SqlFunctionDefinition.ParamType) {
        int index = ((SqlFunctionDefinition.ParamType)returnType).getIndex();
        SqlExpressionList parameterList = getParameterList();
        // Both type elements and expressions in the list count as arguments, since getParamType
        // handles each kind.
        List<SqlCompositeElement> params = PsiTreeUtil.getChildrenOfTypeAsList(parameterList, SqlCompositeElement.class);
        if (index > 0 && index <= params.size()) {
          SqlCompositeElement element = params.get(index - 1);
          SqlType paramType = getParamType(element);
          // For CAST, the first argument expression and the chosen argument's type are passed to
          // SqlTableTypeBase.createType rather than returning the plain argument type.
          if ("CAST".equalsIgnoreCase(prototype.getFunction().getName()) && params.get(0) instanceof SqlExpression) {
            SqlTableType type = SqlTableTypeBase.createType(params.get(0), paramType, null);
            return type;
          }

          return paramType;
        }
        else if (index == 0) {
          // return first types
          SqlType curType = SqlType.UNKNOWN;
          // Index 0 picks the first argument type that is not UNKNOWN, with one promotion:
          // (INTEGER, REAL) gives REAL, (REAL, INTEGER) stays REAL, (UNKNOWN, INTEGER) gives
          // INTEGER, and (INTEGER, VARCHAR) stays INTEGER; no arguments leaves UNKNOWN.
          for (SqlCompositeElement param : params) {
            SqlType type = getParamType(param);

            if (curType == SqlType.UNKNOWN) curType = type;
            else {
              // INTEGER VS REAL -> REAL
              if (curType == SqlType.INTEGER && type == SqlType.REAL) curType = SqlType.REAL;
            }
          }

          return curType;
        }
      }
    }

    // A DbElement is unwrapped to its delegate so the instanceof checks below see the underlying
    // definition or metadata.
    Object resolve = getNameElement().getReference().resolve();
    if (resolve instanceof DbElement) resolve = ((DbElement)resolve).getDelegate();

    // True when the call is directly in FROM, or aliased there as in FROM f() AS t; the result is
    // then forced into a table type even for a single column.
    boolean ensureTable = getParent() instanceof SqlFromClause || getParent() instanceof SqlAsExpression && getParent().getParent() instanceof SqlFromClause;

    if (resolve instanceof SqlProcedureDefinitionImpl) {
      SqlProcedureDefinitionImpl procedureDefinition = (SqlProcedureDefinitionImpl)resolve;
      DatabaseTypedElementInfo type = procedureDefinition.getReturnType();
      // A declared return type is used only if it is a SqlTypeElement; otherwise UNKNOWN makes the
      // type come from the return parameters.
      SqlType sqlType = type instanceof SqlTypeElement ? ((SqlTypeElement)type).findSqlType() : SqlType.UNKNOWN;

      if (sqlType == SqlType.UNKNOWN) sqlType = createType(procedureDefinition.getReturnParameters(), ensureTable);
      else {
        if (ensureTable) sqlType = SqlTableTypeBase.ensureTableType(sqlType, (SqlElement)type);
      }
      return sqlType;
    }
    if (resolve instanceof DatabaseProcedureInfo) {
      // Metadata yields a type only for HAS_RESULT procedures with at least one prototype, and
      // only the first prototype is consulted.
      ProcedureType procedureType = ((DatabaseProcedureInfo)resolve).getProcedureType();
      DatabaseProcedureInfo.Prototype first = ContainerUtil.getFirstItem(((DatabaseProcedureInfo)resolve).getPrototypes());
      if (procedureType == ProcedureType.HAS_RESULT && first != null) {
        List<? extends DatabaseParameterInfo> returns = first.getReturnParameters();
        // When the prototype declares no return parameters, its output parameters act as the
        // result columns.
        List<? extends DatabaseParameterInfo> returnOrOutput = returns.isEmpty() ? ContainerUtil.filter(first.getParameters(), DatabaseParameterInfo.OUTPUT_CONDITION) : returns;
        SqlType sqlType = createType(returnOrOutput, ensureTable);
        return sqlType;
      }
    }
    if (resolve instanceof SqlTypedDefinition) {
      SqlTypedDefinition definition = (SqlTypedDefinition)resolve;
      SqlTypeElement typeElement = definition.getTypeElement();
      if (typeElement != null) {
        SqlType type = typeElement.findSqlType();
        if (type == SqlType.UNKNOWN) {
          // An element type that cannot be determined is delegated to the dialect, using the
          // name's offset as the position.
          SqlType sqlType = SqlImplUtil.getSqlDialectSafe(this).getDefinitionType(definition, getNameElement().getTextOffset());
          return sqlType;
        }
        else {
          return type;
        }
      }
      else if (resolve instanceof SqlVariableDefinition) {
        // A variable declared without a type element takes the type of its initializer, if it has
        // one.
        SqlExpression init = ((SqlVariableDefinition)resolve).getInitializer();
        if (init != null) return init.getSqlType();
      }
    }

    // Calls that match none of the cases above have no known type.
    return SqlType.UNKNOWN;
  }

  /**
   * Type elements give their declared type, expressions their inferred type, and any other element
   * gives UNKNOWN.
   */
  @NotNull
  private static SqlType getParamType(SqlElement element) {
    SqlType type = element instanceof SqlTypeElement
                   ? ((SqlTypeElement)element).findSqlType()
                   : element instanceof SqlExpression
                     ? ((SqlExpression)element).getSqlType()
                     : SqlType.UNKNOWN;
    return type;
  }

  /**
   * Each parameter becomes a column: its type comes from the type element when the parameter is a
   * typed definition, otherwise from its JDBC type; parameters that are not tree elements are
   * wrapped in FakeParameter anchored at this call.
   */
  private SqlType createType(List<? extends DatabaseParameterInfo> returnList, boolean ensureTable) {
    List<SqlImplUtil.Column> columns = ContainerUtil.newArrayListWithCapacity(returnList.size());
    for (DatabaseParameterInfo parameter : returnList) {
      SqlTypeElement typeElement = parameter instanceof SqlTypedDefinition ? ((SqlTypedDefinition)parameter).getTypeElement() : null;
      SqlType sqlType = typeElement != null ? typeElement.findSqlType() : SqlType.findByJdbcType(parameter.getJdbcType());
      columns.add(new SqlImplUtil.Column(parameter.getName(), sqlType, (parameter instanceof PsiElement ? (PsiElement)parameter : new FakeParameter(this, parameter)), null));
    }

    // One column outside FROM collapses to its scalar type, so a single INTEGER return gives
    // INTEGER in SELECT but a one-column table in FROM; zero or several columns always give a
    // table type.
    if (ensureTable || columns.size() != 1) return SqlImplUtil.createType(columns);
    else return columns.get(0).type;
  }


  /**
   * The presentation shows only the function name, with no location text or icon.
   */
  @Override
  public ItemPresentation getPresentation() {
    return new ItemPresentation() {
      @Nullable
      @Override
      public String getPresentableText() {
        return getNameElement().getName();
      }

      @Nullable
      @Override
      public String getLocationString() {
        return null;
      }

      @Nullable
      @Override
      public Icon getIcon(boolean unused) {
        return null;
      }
    };
  }

  @Override
  @Nullable
  public SqlFunctionDefinition getFunctionDefinition() {
    // The dialect's supported-function map is queried with the name exactly as written, with no
    // case folding here.
    String functionName = getNameElement().getName();

    return SqlImplUtil.getSqlDialectSafe(this).getSupportedFunctions().get(functionName);
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // The name expects any callable only when the call has children besides the name, such as an
    // argument list; otherwise the superclass decides.
    return referenceElement == getNameElement() && getFirstChild() != getLastChild()
           ? SqlDbElementType.ANY_CALLABLE
           : super.getExpectedReferenceTargetType(referenceElement);
  }

  /**
   * Acts as a column declaration for a parameter known only from database metadata, reporting the
   * parent's offset so it points at the call.
   */
  static public class FakeParameter extends SqlFileImpl.FakeDefinition {
    private final PsiElement myParent;
    private final DatabaseParameterInfo myParameter;

    public FakeParameter(@NotNull PsiElement parent, @NotNull DatabaseParameterInfo parameter) {
      super(parent, StringUtil.notNullize(parameter.getName()), null);
      myParent = parent;
      myParameter = parameter;
    }

    @Override
    public int getTextOffset() {
      return myParent.getTextOffset();
    }

    @NotNull
    @Override
    public DbElementType getDefinitionType() {
      return DbElementType.COLUMN;
    }

    @Override
    public String getTypeName() {
      // The type text is rendered by DdlBuilder, using the dialect of the parent element and the
      // project's code style.
      DatabaseDialectEx dialect = SqlImplUtil.getSqlDialectSafe(this.getParent()).getDatabaseDialect();
      String text = new DdlBuilder().applyCodeStyle(getProject()).withDialect(dialect).type(myParameter).getStatement();

      return text;
    }

    @Override
    public Icon getIcon() {
      return DatabaseIcons.Col;
    }
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    // Parameters are offered only when the lookup place's parent is a binary expression; in every
    // other case only the superclass declarations are processed.
    if (place != null && place.getParent() instanceof SqlBinaryExpression) {
      PsiReference reference = getNameElement().getReference();
      Object resolve = reference.resolve();
      if (resolve instanceof DbElement) resolve = ((DbElement)resolve).getDelegate();
      if (resolve instanceof SqlProcedureDefinitionImpl) {
        SqlProcedureDefinitionImpl procedureDefinition = (SqlProcedureDefinitionImpl)resolve;
        List<SqlParameterDefinition> parameters = procedureDefinition.getParameters();
        for (SqlParameterDefinition parameter : parameters) {
          // A false result from the processor means the lookup is finished, so iteration stops and
          // false is returned at once.
          if (!processor.execute(parameter, state)) return false;
        }
      }
      else {
        if (resolve instanceof DatabaseProcedureInfo) {
          // Only the first prototype's parameters are offered for metadata procedures.
          DatabaseProcedureInfo.Prototype prototype = ContainerUtil.getFirstItem(((DatabaseProcedureInfo)resolve).getPrototypes());

          if (prototype != null) {
            List<? extends DatabaseParameterInfo> parameters = prototype.getParameters();
            for (DatabaseParameterInfo parameter : parameters) {
              // Differs from a plain FakeParameter only in showing the parameter icon instead of
              // the column icon.
              if (!processor.execute(new FakeParameter(this, parameter) {
                @NotNull
                @Override
                public DbElementType getDefinitionType() {
                  return DbElementType.COLUMN;
                }

                @Override
                public Icon getIcon() {
                  return AllIcons.Nodes.Parameter;
                }
              }, state))
                return false;
            }
          }
        }
      }
      return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }
    else return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
