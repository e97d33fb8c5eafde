/*
 * Shows parameter-info hints for a parenthesized row inside a SQL VALUES expression, listing each
 * target column as its name plus SQL type and highlighting the column at the caret.
 * findExpressions finds the row that contains the caret, and both the create and update steps use
 * it. On creation, findElementForParameterInfo builds one or more column lists and passes them to
 * the context as the items to show. It takes them from the enclosing DML instruction's target type
 * or, failing that, from the enclosing create statement's columns. updateParameterInfo then counts
 * commas before the caret to pick the current column, and updateUI renders one list as text with
 * that column highlighted.
 */
package com.intellij.sql;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.ParameterInfoUtils;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlValuesParameterInfoHandler
    implements ParameterInfoHandlerWithTabActionSupport<SqlExpressionList, List<Pair<String, String>>, SqlExpression> {
  /**
   * Returned by getArgListStopSearchClasses, naming the statement type as the boundary of the
   * argument-list search.
   */
  private static final Set<? extends Class> ourStopSearch = ContainerUtil.newHashSet(SqlStatement.class);
  /**
   * Returned by getArgumentListAllowedParentClasses: a row may sit under a parenthesized
   * expression or directly under the VALUES expression.
   */
  private static final Set<Class> ourAllowedParents = ContainerUtil.newHashSet(SqlParenthesizedExpression.class,
                                                                               SqlValuesExpression.class);

  @Override
  public boolean couldShowInLookup() {
    return true;
  }

  @Override
  public Object[] getParametersForLookup(final LookupElement item, final ParameterInfoContext context) {
    return null;
  }

  @Nullable
  @Override
  public Object[] getParametersForDocumentation(List<Pair<String, String>> parameters, ParameterInfoContext context) {
    // The whole column list becomes one documentation object.
    return new Object[]{parameters};
  }

  /**
   * Returns the caret's row and, as a side effect, sets the items to show; when no row is found,
   * no items are set.
   */
  @Override
  public SqlExpressionList findElementForParameterInfo(final CreateParameterInfoContext context) {
    final SqlExpressionList result = findExpressions(context);
    if (result != null) {
      // Strict search, so only an ancestor of the row qualifies, never the row itself.
      SqlDmlInstruction instruction = PsiTreeUtil.getParentOfType(result, SqlDmlInstruction.class, true);
      List<List<Pair<String, String>>> lists = ContainerUtil.newArrayList();
      if (instruction != null) {
        SqlTableType targetType = instruction.getTargetType();
        lists.add(new ArrayList<Pair<String, String>>());
        for (int i = 0; i < targetType.getColumnCount(); i++) {
          String columnType = null;
          boolean skip = false;
          // A type is looked up only when the column's type has a non-empty display name;
          // otherwise it stays null and updateUI prints the name alone.
          if (StringUtil.isNotEmpty(targetType.getColumnType(i).getDisplayName())) {
            PsiElement columnElement = targetType.getColumnElement(i);
            // A reference column is resolved so that a real column definition can supply its
            // declared SQL type.
            PsiElement resolve = columnElement instanceof SqlReferenceExpression ? ((SqlReferenceExpression)columnElement).resolve() : null;
            if (resolve instanceof DatabaseColumnInfo) {
              columnType = ((DatabaseColumnInfo)resolve).getSqlType();
            }
            else if (columnElement instanceof DatabaseColumnInfo) {
              columnType = ((DatabaseColumnInfo)columnElement).getSqlType();
              // Only a column element that is itself a column definition can mark auto-increment,
              // and only such a column starts a new variant list.
              skip = ((DatabaseColumnInfo)columnElement).isAutoIncrement();
            }
            else {
              columnType = targetType.getColumnType(i).getDisplayName();
            }
          }
          if (skip) {
            // For an auto-increment column, the latest list is copied before the column is added,
            // so the copy omits it. With columns id (auto-increment) and name, the lists go from
            // [[]] to [[],[]], then [[id],[]], and end as [[id,name],[name]].
            lists.add(ContainerUtil.newArrayList(lists.get(lists.size() - 1)));
          }
          Pair<String, String> pair = Pair.create(targetType.getColumnName(i), columnType);
          for (int j = 0; j < lists.size(); j++) {
            // Skips the copy just made, so that variant lacks this column while every earlier list
            // still gets it.
            if (j == lists.size() - 1 && skip) {
              continue;
            }
            lists.get(j).add(pair);
          }
        }
      }
      else {
        // Without a DML instruction, the columns come from an enclosing create statement that is
        // also a table description, with an empty type stored as null. If neither is found, lists
        // stays empty and an empty item array is set.
        SqlCreateStatement createStatement = PsiTreeUtil.getParentOfType(result, SqlCreateStatement.class, true);
        if (createStatement instanceof DatabaseTableLongInfo) {
          ArrayList<Pair<String, String>> pairs = ContainerUtil.newArrayList();
          for (DatabaseColumnInfo column : ((DatabaseTableLongInfo)createStatement).getColumns()) {
            String type = column.getSqlType();
            pairs.add(Pair.create(column.getName(), StringUtil.isNotEmpty(type) ? type : null));
          }
          lists.add(pairs);
        }
      }
      context.setItemsToShow(lists.toArray(new List[lists.size()]));
    }
    return result;
  }

  @Override
  public void showParameterInfo(@NotNull final SqlExpressionList expression, final CreateParameterInfoContext context) {
    // The hint is anchored at the row's start offset.
    context.showHint(expression, expression.getTextRange().getStartOffset(), this);
  }

  @Override
  public SqlExpressionList findElementForUpdatingParameterInfo(final UpdateParameterInfoContext context) {
    return findExpressions(context);
  }

  @Override
  public void updateParameterInfo(@NotNull SqlExpressionList element, final UpdateParameterInfoContext context) {
    // The current index is the number of commas between the row start and the caret offset.
    context.setCurrentParameter(ParameterInfoUtils.getCurrentParameterIndex(element.getNode(), context.getOffset(), getActualParameterDelimiterType()));
  }

  @Override
  public String getParameterCloseChars() {
    // Typing any of these characters lets the framework refresh or close the hint.
    return ",);";
  }

  @Override
  public boolean tracksParameterIndex() {
    return true;
  }

  @Override
  public void updateUI(List<Pair<String, String>> parameters, ParameterInfoUIContext context) {
    final PsiElement element = context.getParameterOwner();
    if (!element.isValid()) {
      context.setUIComponentEnabled(false);
      return;
    }

    final int index = context.getCurrentParameterIndex();
    // Both stay -1 when the index falls outside the list, so nothing is highlighted.
    int highlightStart = -1;
    int highlightEnd = -1;
    boolean deprecated = false;

    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < parameters.size(); i++) {
      if (i > 0) sb.append(", ");
      // The highlight covers "name:type" but not the ", " separator. With (id, INT), (name, null)
      // and index 1, the text is "id:INT, name" and the highlight runs from 8 to 12.
      if (i == index) highlightStart = sb.length();

      Pair<String, String> pair = parameters.get(i);
      sb.append(pair.first);
      if (StringUtil.isNotEmpty(pair.second)) sb.append(":").append(pair.second);
      if (i == index) highlightEnd = sb.length();
    }

    // An empty column list shows the standard "no parameters" message instead of blank text.
    if (sb.length() == 0) sb.append(CodeInsightBundle.message("parameter.info.no.parameters"));

    context.setupUIComponentPresentation(sb.toString(), highlightStart, highlightEnd, false, deprecated, false,
                                         context.getDefaultParameterColor());
  }

  @Override
  @NotNull
  public SqlExpression[] getActualParameters(@NotNull SqlExpressionList sqlParenthesizedExpression) {
    // Each comma-separated expression of the row counts as one actual parameter.
    List<SqlExpression> list = sqlParenthesizedExpression.getExpressionList();
    return list.toArray(new SqlExpression[list.size()]);
  }

  @NotNull
  public IElementType getActualParameterDelimiterType() {
    return SqlTokens.SQL_COMMA;
  }

  @NotNull
  public IElementType getActualParametersRBraceType() {
    return SqlTokens.SQL_RIGHT_PAREN;
  }

  @NotNull
  public Set<Class> getArgumentListAllowedParentClasses() {
    return ourAllowedParents;
  }

  @NotNull
  public Set<? extends Class> getArgListStopSearchClasses() {
    return ourStopSearch;
  }

  @NotNull
  public Class<SqlExpressionList> getArgumentListClass() {
    return SqlExpressionList.class;
  }

  /**
   * Returns null unless the file is SQL, the caret is inside a VALUES expression, and the first of
   * its expressions whose range contains the caret is parenthesized.
   */
  @Nullable
  private static SqlExpressionList findExpressions(final ParameterInfoContext context) {
    PsiFile file = context.getFile();
    if (!(file instanceof SqlFile)) return null;
    final int offset = context.getOffset();
    PsiElement parent = file.findElementAt(offset);
    final SqlValuesExpression valuesExpression = PsiTreeUtil.getParentOfType(parent, SqlValuesExpression.class);
    if (valuesExpression == null) return null;

    final Ref<SqlParenthesizedExpression> resultRef = Ref.create(null);
    valuesExpression.processExpressions(new Processor<SqlExpression>() {
      @Override
      public boolean process(SqlExpression expression) {
        if (expression.getTextRange().contains(offset)) {
          resultRef.set(expression instanceof SqlParenthesizedExpression ? (SqlParenthesizedExpression)expression : null);
          // Returning false stops at the first expression containing the caret; a match that is
          // not parenthesized leaves the result null.
          return false;
        }
        return true;
      }
    });

    return resultRef.get();
  }
}
