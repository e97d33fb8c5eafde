/*
 * Warns when a column named in a join's USING clause is missing from the left or right operand of
 * that join. For each USING clause whose parent is a join, the visitor takes the table types of
 * both operands and tests each listed column, left side first, with matches. That test resolves
 * the name through the dialect, using the data sources collected once for the file, and feeds it
 * to a scope processor over the table's columns. Each column gets at most one warning, naming the
 * first side that lacks it.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCheckUsingColumnsInspection extends SqlInspectionBase {

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file, final InspectionManager manager, final ArrayList<ProblemDescriptor> result, final boolean onTheFly) {
    final SqlLanguageDialect language = file.getSqlLanguage();
    // The data sources are fetched once per file and shared by every matches call, both for name
    // lookup and for name checks.
    final List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(file);

    return new SqlAnnotationVisitor(manager, language, result) {
      @Override
      public void visitSqlUsingClause(SqlUsingClause o) {
        final SqlReferenceList list = o.getReferenceList();
        // A clause without a reference list checks nothing but still passes the parent checks
        // below.
        final List<SqlReferenceExpression> refs = list != null ? list.getReferenceList() : ContainerUtil.<SqlReferenceExpression>emptyList();

        final PsiElement parent = o.getParent();
        if (!(parent instanceof SqlJoinExpression)) return;

        final SqlExpression left = ((SqlJoinExpression)parent).getLOperand();
        final SqlExpression right = ((SqlJoinExpression)parent).getROperand();

        final SqlType leftType = left.getSqlType();
        // A missing right operand becomes the empty table, so any column found on the left is
        // reported against the right.
        final SqlType rightType = right != null ? right.getSqlType() : SqlTableTypeBase.EMPTY_TABLE;

        // If either operand has no table type, no column can be checked and nothing is reported.
        if (!(leftType instanceof SqlTableType)) return;
        if (!(rightType instanceof SqlTableType)) return;

        for (SqlReferenceExpression ref : refs) {
          // A column missing from both sides is reported only for the left, because the right is
          // tested only after the left passes.
          if (!matches((SqlTableType)leftType, ref)) {
            addWarning(ref, "left");
          }
          else if (!matches((SqlTableType)rightType, ref)) {
            addWarning(ref, "right");
          }
        }
      }

      private void addWarning(SqlReferenceExpression ref, String which) {
        addDescriptor(myManager.createProblemDescriptor(ref, "column '" + ref.getName() + "' specified in using clause does not exist in " + which + " table", (LocalQuickFix)null, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
      }

      // Returns true when some column of the table type matches the reference name: the processor
      // returns false on the first match, which stops the walk and makes processDeclarationsInType
      // return false.
      private boolean matches(SqlTableType type, final SqlReferenceExpression ref) {
        final DatabaseDialect dialect = myDialect.getDatabaseDialect();

        final String referenceName = ref.getName();
        final boolean simpleIdentifier = SqlImplUtil.hasSimpleIdentifier(ref, dialect);
        final String identifierText = ((SqlLanguageDialectEx)myDialect).getActualName(ref, referenceName, simpleIdentifier, dataSources);
        // Matching is case-sensitive when a quoted identifier is used in a dialect whose quoted
        // case is exact, or when getActualName returned a different string object than the
        // reference name.
        final boolean sourceCaseSensitive = !simpleIdentifier && dialect.getQuotedIdentifierCase() == CaseMode.EXACT || identifierText != referenceName;

        final SqlScopeProcessor processor = new SqlScopeProcessor(language) {
          @Override
          public boolean executeTarget(@Nullable Object target, @NotNull PsiElement element, @Nullable SqlType sqlType, Boolean forcedCaseSens) {
            return !SqlReferenceImpl.checkName(target, forcedCaseSens, identifierText, sourceCaseSensitive, (SqlLanguageDialectEx)myDialect, dataSources);
          }
        };
        return !SqlImplUtil.processDeclarationsInType(type, processor, ResolveState.initial());
      }
    };
  }
}
