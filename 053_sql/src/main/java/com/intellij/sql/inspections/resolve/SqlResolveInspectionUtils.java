/*
 * Helpers for building column definitions from an INSERT statement. Column names come either from
 * the SELECT part of an INSERT ... SELECT or from unresolved column references. Column types come
 * from each VALUES row and from the SELECT result, and mergeTypes folds those per-row lists into
 * one type per column. Further helpers fill live template variables and render type text for a
 * dialect.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.Variable;
import com.intellij.database.Dbms;
import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasNamed;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.types.DasType;
import com.intellij.database.util.NameChecker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlInsertDmlInstruction;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlLiteralExpression;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlResultSetExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.functions.SqlFunctionsUtil.isAssignable;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE;
import static com.intellij.sql.psi.impl.SqlImplUtil.getCasingProvider;
import static com.intellij.sql.psi.impl.SqlImplUtil.getDataSources;
import static com.intellij.sql.psi.impl.SqlImplUtil.getSqlDialectSafe;
import static com.intellij.sql.psi.impl.SqlImplUtil.isMarkedUnresolved;
import static com.intellij.sql.psi.impl.SqlImplUtil.sqlTraverser;

public final class SqlResolveInspectionUtils {
  /**
   * Guessed column names longer than this are dropped in favour of the default name.
   */
  private static final int MAX_COL_NAME_LENGTH = 30;

  private SqlResolveInspectionUtils() {
  }

  /**
   * Returns a query only for an INSERT whose result set is a query expression, that is INSERT ...
   * SELECT. Any other statement yields null.
   */
  private static @Nullable SqlQueryExpression getQueryExpression(SqlStatement statement) {
    if (!(statement instanceof SqlInsertStatement)) return null;

    SqlInsertDmlInstruction insert = PsiTreeUtil.getChildOfType(statement, SqlInsertDmlInstruction.class);
    if (insert == null) return null;

    SqlResultSetExpression resultSetExpression = insert.getResultSetExpression();
    return resultSetExpression instanceof SqlQueryExpression queryExpression ? queryExpression : null;
  }

  /**
   * Names are disambiguated against everything already in columnsNames, including names added
   * earlier in this call. Three unnamed SELECT columns therefore become col, col1 and col2, each
   * quoted for the dialect.
   */
  public static void collectColumnNames(@NotNull PsiElement element, @NotNull SqlStatement statement, @NotNull Collection<String> columnsNames) {
    SqlQueryExpression queryExpression = getQueryExpression(statement);
    String defaultName = "col";
    SqlLanguageDialectEx dialect = getSqlDialectSafe(element);
    Project project = element.getProject();

    if (queryExpression != null) {
      DasType type = queryExpression.getDasType();
      if (type instanceof SqlTableType tableType) {
        // An empty table type means the column set is unknown, so no names are added.
        if (type instanceof SqlTableTypeBase.Empty) return;
        for (int i = 0; i < tableType.getColumnCount(); i++) {
          columnsNames.add(guessColumnName(columnsNames, defaultName, dialect, project, tableType, i));
        }
      }
    } else {
      SqlLanguageDialectEx sqlLanguage = getSqlDialectSafe(statement);
      CasingProvider casingProvider = getCasingProvider(sqlLanguage, getDataSources(statement));
      SqlAsExpression asExpression = PsiTreeUtil.getParentOfType(element, SqlAsExpression.class);
      JBIterable<SqlReferenceExpression> iterable = sqlTraverser(statement).filter(SqlReferenceExpression.class);
      for (SqlReferenceExpression e : iterable) {
        ObjectKind type = e.getReferenceElementType().getTargetKind();
        SqlIdentifier identifier = e.getIdentifier();
        if (ObjectKind.COLUMN != type || identifier == null) continue;
        if (e.resolve() != null && !isMarkedUnresolved(e)) continue;
        SqlReferenceExpression qualifier = ObjectUtils.tryCast(e.getQualifierExpression(), SqlReferenceExpression.class);
        PsiElement parent = element.getParent();
        // Inside an AS expression, a qualified reference is kept only when its qualifier resolves
        // to that AS expression or matches the name of the element's DasNamed parent. The match is
        // checked with the dialect's casing rules.
        if (asExpression != null && qualifier != null &&
            !asExpression.equals(qualifier.resolve()) &&
            (!(parent instanceof DasNamed) || !new NameChecker(qualifier, sqlLanguage, casingProvider).checkName(((DasNamed)parent), false))) {
          continue;
        }
        columnsNames.add(identifier.getText());
      }
    }
  }

  /**
   * Adds one type list per parenthesized VALUES row and, for INSERT ... SELECT, one more list for
   * the SELECT columns. nullableFlags marks columns where any row holds the literal text null.
   */
  public static void collectColumnTypes(SqlStatement statement, Collection<Collection<DasType>> types, List<Boolean> nullableFlags) {
    sqlTraverser(statement)
      .filter(SqlValuesExpression.class)
      .forEach(e -> e.getExpressions()
        .filter(SqlParenthesizedExpression.class)
        .forEach(pe -> {
          types.add(ContainerUtil.map(pe.getExpressionList(), expression -> expression.getDasType()));
          List<Boolean> nullableState =
            ContainerUtil.map(pe.getExpressionList(),
                              expression -> expression instanceof SqlLiteralExpression && "null".equals(expression.getText()));
          // The first row fixes the length of the flag list. Later rows OR their flags in by
          // position, so rows (1, null) and (null, 2) give [true, true]. Entries past the first
          // row's length are ignored.
          if (nullableFlags.isEmpty()) {
            nullableFlags.addAll(nullableState);
          }
          else {
            for (int i = 0; i < nullableFlags.size(); i++) {
              if (i < nullableState.size()) {
                nullableFlags.set(i, nullableFlags.get(i) || nullableState.get(i));
              }
            }
          }
        }));

    SqlQueryExpression queryExpression = getQueryExpression(statement);
    if (queryExpression == null) return;
    DasType type = queryExpression.getDasType();
    if (type instanceof SqlTableType tableType) {
      if (type instanceof SqlTableTypeBase.Empty) return;
      int columnCount = tableType.getColumnCount();
      List<DasType> allTypes = new ArrayList<>(columnCount);
      for (int i = 0; i < columnCount; i++) {
        // A column whose type cannot be computed gets a null entry, which merge treats as unknown
        // rather than dropping the column.
        try {
          DasType columnType = tableType.getColumnDasType(i);
          allTypes.add(columnType);
        }
        catch (Exception ignored) {
          allTypes.add(null);
        }
      }
      types.add(allTypes);
    }
  }

  private static @NotNull @NlsSafe String guessColumnName(@NotNull Collection<String> columnsNames,
                                                          String defaultName,
                                                          SqlLanguageDialectEx dialect,
                                                          Project project,
                                                          SqlTableType type,
                                                          int index) {
    try {
      String columnName = type.getColumnName(index);
      if (columnName != null) {
        // A duplicate name, or one containing a parenthesis or line break such as count(*), is
        // first replaced by a name built from the column's defining element.
        if (columnsNames.contains(columnName) || StringUtil.indexOfAny(columnName, "(\r\n") >= 0) {
          // columnName looks too fancy, try getting something from the def
          try {
            PsiElement element = type.getColumnElement(index);
            String nameFromElement = getNameFromElement(element, false);
            // Top-level derivation passes false, so a bare unqualified column reference yields
            // null here and the original name is kept.
            if (nameFromElement != null) return disambiguateAndQuote(columnsNames, nameFromElement, dialect, project);
          }
          catch (Exception ex) {
            /* do nothing */
          }
        }
        // Line breaks become spaces so the name fits on one line before the length check.
        columnName = StringUtil.replace(columnName, "\r", " ");
        columnName = StringUtil.replace(columnName, "\n", " ");
        if (columnName.length() <= MAX_COL_NAME_LENGTH) return disambiguateAndQuote(columnsNames, columnName, dialect, project);
      }
    }
    catch (Exception ignored) {
      /* do nothing */
    }
    // Reached when the name is null or too long, or when any step throws.
    return disambiguateAndQuote(columnsNames, defaultName, dialect, project);
  }

  /**
   * Joins a qualified reference's parts with underscores, outermost first, so a.b.c gives a_b_c.
   * The walk stops at the first qualifier that is not a reference, and an unqualified reference
   * gives null.
   */
  private static @Nullable @NlsSafe String computeNameFromReference(@Nullable SqlReferenceExpression expression) {
    if (expression == null) return null;
    SqlExpression qualifierExpression = expression.getQualifierExpression();
    if (qualifierExpression != null) {
      StringBuilder fullName = new StringBuilder(expression.getName());
      SqlReferenceExpression ref = ObjectUtils.tryCast(qualifierExpression, SqlReferenceExpression.class);
      while (ref != null) {
        fullName.insert(0, ref.getName() + "_");
        ref = ObjectUtils.tryCast(ref.getQualifierExpression(), SqlReferenceExpression.class);
      }
      return fullName.toString();
    }
    return null;
  }

  /**
   * Function calls are named by their arguments and function name. Each argument name is inserted
   * at the front, so f(x, y) gives y_x_f. For other elements, the first function call found inside
   * is used, or else the first reference.
   */
  private static @NlsSafe String getNameFromElement(@Nullable PsiElement element, boolean allowUnqualifiedRefs) {
    if (element == null) return null;
    if (element instanceof SqlReferenceExpression refExpr) {
      String nameFromReference = computeNameFromReference(refExpr);
      return nameFromReference == null && allowUnqualifiedRefs ? refExpr.getName() : nameFromReference;
    }
    else if (element instanceof SqlFunctionCallExpression callExpr) {
      SqlReferenceExpression nameElement = callExpr.getNameElement();
      if (nameElement == null) return null;
      String funcName = nameElement.getName();
      StringBuilder nameBuilder = new StringBuilder(funcName);
      SqlExpressionList list = callExpr.getParameterList();
      if (list != null) for (SqlExpression expression : list.getExpressionList()) {
        String innerName = getNameFromElement(expression, true);
        // Arguments that yield no name, such as literals, add nothing.
        if (innerName != null) nameBuilder.insert(0, innerName + "_");
      }
      return nameBuilder.toString();
    }
    else {
      SqlFunctionCallExpression functionCallExpression = sqlTraverser(element)
        .filter(SqlFunctionCallExpression.class).first();
      if (functionCallExpression != null) return getNameFromElement(functionCallExpression, true);
      return getNameFromElement(sqlTraverser(element).filter(SqlReferenceExpression.class).first(), true);
    }
  }

  /**
   * Appends an increasing counter until the name is unused. If col and col1 are taken, the result
   * is col2, which is then quoted for the dialect.
   */
  private static @NlsSafe String disambiguateAndQuote(@NotNull Collection<String> columnsNames, String columnName, SqlLanguageDialectEx dialect, Project project) {
    String finalName = columnName;
    int localIdx = 0;
    while (columnsNames.contains(finalName)) {
      ++localIdx;
      finalName = columnName + localIdx;
    }
    return dialect.quoteIdentifier(project, finalName, ObjectKind.COLUMN);
  }

  /**
   * The first non-empty list fixes the number of columns. Later lists are merged position by
   * position, and any extra entries beyond that length are dropped.
   */
  public static List<DasType> mergeTypes(Collection<Collection<DasType>> types) {
    List<DasType> result = new ArrayList<>();
    for (Collection<DasType> typeList : types) {
      // This check runs again for each list, so a leading empty list does not fix the column count
      // at zero.
      if (result.isEmpty()) {
        result.addAll(typeList);
      }
      else {
        int i = 0;
        for (DasType type : typeList) {
          if (i >= result.size()) break;
          result.set(i, merge(result.get(i), type));
          i++;
        }
      }
    }
    return result;
  }

  /**
   * A null entry means unknown, so the other type wins. Otherwise the second type is chosen only
   * when isAssignable(first, second) holds, and the first is kept in every other case.
   */
  private static DasType merge(DasType first, DasType second) {
    if (first == null) return second;
    if (second == null) return first;
    return first == second ? first : isAssignable(first, second) ? second : first;
  }

  /**
   * The variable at the given index must carry the expected name. This is checked only when
   * assertions are enabled.
   */
  public static void setVariable(TemplateImpl copy, String valueString, int index, String varName, boolean stop) {
    Variable variable = copy.getVariables().get(index);
    assert varName.equals(variable.getName());
    // The value is wrapped in double quotes so that the template evaluates it as a string
    // constant.
    variable.setDefaultValueString("\"" + valueString + "\"");
    variable.setAlwaysStopAt(stop);
  }

  /**
   * A null type renders as int. On Oracle and MySQL, a bare varchar in any letter case gets a
   * length of 255, while varchar(10) is left unchanged.
   */
  public static @NotNull String getTypeText(DasType type, Dbms dbms) {
    String typeName = type == null ? "int" : type.getDescription();
    if ((dbms.isOracle() || dbms.isMysql()) && "varchar".equalsIgnoreCase(typeName)) {
      return typeName + "(255)";
    }
    return typeName;
  }

  public static boolean isLabelBackReference(@Nullable PsiElement parent) {
    // Returns false for null and for any element that is not a reference expression of the label
    // back-reference type.
    return parent instanceof SqlReferenceExpression && ((SqlReferenceExpression) parent).getReferenceElementType() == SQL_LABEL_BACK_REFERENCE;
  }
}
