/*
 * Reports unqualified column references that match more than one column of the table visible at
 * that point, listing the candidates. The visitor keeps only unqualified column references outside
 * USING and PARTITION BY, picks the table type the reference sees, and counts case-insensitive
 * name matches. Candidate names, qualified by alias or source, are sorted and then pruned by the
 * columns that USING clauses merge, which getAllUsingClauses collects and getQualifiedName
 * renders. A problem is raised only if at least two candidates remain.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPartitionByClauseImpl;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlAmbiguousColumnInspection extends SqlInspectionBase {

  @Override
  @NotNull
  public String getDisplayName() {
    return SqlMessages.message("inspection.name.ambiguous.column");
  }

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file, final InspectionManager manager, final ArrayList<ProblemDescriptor> result, boolean onTheFly) {
    return new SqlAnnotationVisitor(manager, file.getSqlLanguage(), result) {
      @Override
      protected boolean shouldNotCheckElement(SqlElement o) {
        // References directly under a PARTITION BY clause are exempt; any other exemptions come
        // from the base visitor.
        if (o.getParent() instanceof SqlPartitionByClauseImpl) {
          return true;
        }
        return super.shouldNotCheckElement(o);
      }

      @Override
      public void visitSqlReferenceExpression(SqlReferenceExpression o) {
        if (shouldNotCheckElement(o)) return;

        // References whose target cannot be a column are ignored.
        if (!o.getReferenceElementType().getTargetType().accepts(DbElementType.COLUMN)) {
          return;
        }

        // A qualified reference such as t.id already names its table, so it is never reported.
        if (o.getQualifierExpression() != null) {
          return;
        }

        // Names inside USING(...) are skipped; that clause is checked by its own inspection.
        if (PsiTreeUtil.getParentOfType(o, SqlUsingClause.class, true) != null) {
          return;
        }

        // With no enclosing query, table expression or FROM clause, nothing is reported.
        final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(o, SqlQueryExpression.class, true);
        final SqlTableExpression tableExpression = queryExpression == null ? null : queryExpression.getTableExpression();
        final SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();

        if (fromClause != null) {
          final String columnName = o.getName();

          final SqlTableType tableType;

          // Inside FROM, for example in a join's ON condition, the nearest join's type is used, so
          // only tables joined so far are counted.
          if (PsiTreeUtil.isAncestor(fromClause, o, true)) {
            final SqlJoinExpression joinExpression = PsiTreeUtil.getParentOfType(o, SqlJoinExpression.class, true);
            tableType = joinExpression == null ? tableExpression.getSqlType() : joinExpression.getSqlType();
          } else if (PsiTreeUtil.getParentOfType(o, SqlOrderByClause.class) != null) {
            // In ORDER BY the query's result columns are searched; a result that is not a table
            // falls back to the empty table, which gives zero matches.
            final SqlType sqlType = queryExpression.getSqlType();

            tableType = sqlType instanceof SqlTableType ? (SqlTableType)sqlType : SqlTableTypeBase.EMPTY_TABLE;
          } else {
            tableType = tableExpression.getSqlType();
          }


          // The false argument makes the comparison case-insensitive: ID in one table and id in
          // another count as 2 matches.
          int matches = 0;
          for (int i = 0, count = tableType.getColumnCount(); i < count; i++) {
            if (Comparing.strEqual(columnName, tableType.getColumnName(i), false)) {
              matches++;
            }
          }

          if (matches > 1) {
            final ArrayList<String> names = new ArrayList<String>(matches);

            for (int i = 0, count = tableType.getColumnCount(); i < count; i++) {
              if (Comparing.strEqual(columnName, tableType.getColumnName(i), false)) {
                // The alias is preferred: with aliases a and b, column id yields "a.id" and
                // "b.id"; otherwise the source column's qualified name is used, or the bare name
                // if there is no source.
                String tableAlias = tableType.getColumnTypeAlias(i);
                if (tableAlias != null) {
                  names.add(tableAlias + "." + columnName);
                } else {
                  PsiElement c = tableType.getSourceColumnElement(i);
                  names.add(c == null ? columnName : getQualifiedName(c));
                }
              }
            }

            // Sorting gives a stable message order whatever the column order in the table type.
            Collections.sort(names);
            
            // Each USING clause removes the names it merges. Example: for a JOIN b USING(id),
            // "a.id" and "b.id" are removed, so a later bare id is not reported.
            for (SqlUsingClause usingClause : getAllUsingClauses(tableExpression)) {
              List<SqlReferenceExpression> referenceList = SqlImplUtil.getReferenceList(usingClause.getReferenceList());
              if (referenceList.isEmpty()) {
                continue;
              } 
              
              // Once every candidate has been removed, the remaining clauses cannot change the
              // result.
              if (names.isEmpty()) {
                break;
              }

               
              // AS expressions next to the clause are the aliased tables of the join, and their
              // alias-qualified names must match the strings built above to be removed.
              final List<SqlAsExpression> asExpressions = PsiTreeUtil.getChildrenOfTypeAsList(usingClause.getParent(), SqlAsExpression.class);
              for (SqlAsExpression expression : asExpressions) {
                names.remove(expression.getName() + "." + columnName);                
              }
              
              for (SqlReferenceExpression reference : referenceList) {
                final ResolveResult[] resolveResults = reference.multiResolve(false);
                for (ResolveResult resolveResult : resolveResults) {
                  // Removal compares strings, so getQualifiedName must give the same text here as
                  // for the candidates built from source columns.
                  names.remove(getQualifiedName(resolveResult.getElement()));
                }
              }
            }
            
            // Two or more survivors produce one problem listing them separated by a comma and
            // newline, with no quick fix.
            if (names.size() > 1) {
              addDescriptor(myManager.createProblemDescriptor(o, SqlMessages.message("ambiguous.column.short.reference", StringUtil.join(ArrayUtil.toStringArray(names), ",\n")), (LocalQuickFix)null, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
            }
          }
        }
      }
    };
  }

  /**
   * Returns the USING clauses found under the FROM clause, or an empty list when there is none;
   * join expressions are descended into explicitly so clauses of nested joins are found too.
   */
  private static Collection<SqlUsingClause> getAllUsingClauses(SqlTableExpression tableExpression) {
    final SqlFromClause fromClause = tableExpression.getFromClause();
    if (fromClause == null) {
      return Collections.emptyList();
    }

    final ArrayList<SqlUsingClause> result = new ArrayList<SqlUsingClause>();

    fromClause.acceptChildren(
      new SqlVisitor() {
        @Override
        public void visitSqlJoinExpression(SqlJoinExpression o) {
          o.acceptChildren(this);
        }

        @Override
        public void visitSqlUsingClause(SqlUsingClause o) {
          result.add(o);
        }
      }
    );

    return result;
  }

  /**
   * Picks the name by element kind, checked in order: database element, SQL definition, named
   * element, else the raw text; a null name or text becomes an empty string.
   */
  public static String getQualifiedName(PsiElement element) {
    if (element instanceof DbElement) {
      return DbUtil.getQualifiedName((DbElement)element);
    }
    else if (element instanceof SqlDefinition) {
      return SqlUtil.getQualifiedName((SqlDefinition)element);
    }
    else if (element instanceof PsiNamedElement) {
      return StringUtil.notNullize(((PsiNamedElement)element).getName());
    }

    return StringUtil.notNullize(element.getText());
  }
}
