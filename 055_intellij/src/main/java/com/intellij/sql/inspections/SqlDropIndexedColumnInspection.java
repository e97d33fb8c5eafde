/*
 * Reports, for T-SQL and Sybase files only, each column named in a DROP instruction of an ALTER
 * TABLE statement when that column belongs to an index or the primary key of the altered table.
 * The altered table is resolved to its database model, and its keys are gathered once per
 * statement. A recursive PSI walk over each DROP instruction then resolves column references and
 * compares each one with every key column.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

public class SqlDropIndexedColumnInspection extends SqlInspectionBase {
  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file,
                                                         InspectionManager manager,
                                                         final ArrayList<ProblemDescriptor> result,
                                                         final boolean onTheFly) {
    final SqlLanguageDialect language = file.getSqlLanguage();
    return new SqlAnnotationVisitor(manager, language, result) {
      @Override
      public void visitSqlAlterTableStatement(SqlAlterTableStatement o) {
        // Other dialects get no check at all, so for them the visitor records nothing.
        if (language != SqlDialects.TSQL && language != SqlDialects.SYBASE) {
          return;
        }
        final SqlReferenceExpression reference = o.getAlterTargetReference();
        // Any missing link (no target reference, no reference object, nothing resolved) leaves
        // table null, and the instanceof check below skips the statement.
        PsiPolyVariantReference tableRef = reference == null ? null : (PsiPolyVariantReference)reference.getReference();
        PsiElement table = tableRef == null ? null : tableRef.resolve();
        if (table instanceof DatabaseTableLongInfo) {
          // The primary key, when present, is appended as a one-element list and is searched like
          // an index; a null primary key adds nothing.
          final List<DatabaseTableKeyInfo> indices =
            ContainerUtil.concat(((DatabaseTableLongInfo)table).getIndices(),
                                 ContainerUtil.createMaybeSingletonList(((DatabaseTableLongInfo)table).getPrimaryKey()));
          // With no keys there is nothing a DROP could conflict with, so the instruction walk is
          // skipped.
          if (indices.isEmpty()) return;
          for (SqlAlterTableInstruction instruction : o.getAlterTableInstructions()) {
            if (instruction.getInstructionType() != SqlCommonKeywords.SQL_DROP) continue;
            instruction.accept(new PsiRecursiveElementVisitor() {
              @Override
              public void visitElement(PsiElement element) {
                // A reference expression is handled here and not descended into; every other
                // element recurses through super.visitElement, so references at any depth of the
                // DROP instruction are found.
                if (element instanceof SqlReferenceExpression) {
                  IElementType type = element.getNode().getElementType();
                  if (SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE == type ||
                      SqlCompositeElementTypes.SQL_COLUMN_REFERENCE == type) {
                    PsiReference elementReference = element.getReference();
                    PsiElement column = elementReference == null ? null : elementReference.resolve();
                    if (column instanceof DatabaseColumnInfo) {
                      for (DatabaseTableKeyInfo index : indices) {
                        for (int i = 0; i < index.getColumnCount(); i++) {
                          DatabaseColumnInfo indexColumn = index.getColumn(i);
                          // Each matching key column adds its own descriptor, so a column in two
                          // indices, or in an index and the primary key, is reported twice on the
                          // same element.
                          if (indexColumn.equals(column)) {
                            String name = index.getName();
                            // An index named ix_a gives the suffix " Drop the 'ix_a' index before
                            // dropping this column."; an unnamed index leaves only the base
                            // message.
                            name = name == null ? "" : " Drop the '" + name + "' index before dropping this column.";
                            String message = "Attempt to dropping an indexed column." + name;
                            addDescriptor(myManager.createProblemDescriptor(element, message, (LocalQuickFix)null, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
                          }
                        }
                      }
                    }
                  }
                }
                else super.visitElement(element);
              }
            });
          }
        }
      }
    };
  }
}
