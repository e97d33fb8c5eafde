/*
 * Flags columns added by ALTER TABLE ... ADD that would be mandatory for rows already in the
 * table, and offers a quick fix that inserts a DEFAULT clause through a live template. The visitor
 * checks every column definition directly under each ADD instruction: a NOT NULL constraint
 * without DEFAULT (outside MySQL), or a primary key without auto-increment, produces a problem.
 * The fix is attached only when the column has no primary key, and it gets the file's dialect so
 * it can decide where the DEFAULT text goes.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.ConstantNode;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTableKeyDefinition;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlAddNotNullColumnInspection extends SqlInspectionBase {
  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file,
                                                         final InspectionManager manager,
                                                         final ArrayList<ProblemDescriptor> result,
                                                         final boolean onTheFly) {
    // The dialect is read once per file; both the visitor and the fix compare it by identity
    // against the SqlDialects constants.
    final SqlLanguageDialect language = file.getSqlLanguage();

    return new SqlAnnotationVisitor(manager, language, result) {
      @Override
      public void visitSqlAlterTableStatement(SqlAlterTableStatement o) {
        // Statements in an SQL92 file are never checked, so nothing is reported for them.
        if (language == SqlDialects.SQL92) return;

        final List<SqlAlterTableInstruction> instructionList = o.getAlterTableInstructions();
        for (SqlAlterTableInstruction instruction : instructionList) {
          final IElementType type = instruction.getInstructionType();
          // Instructions that are not an ADD are skipped; later instructions are still looked at.
          if (type != SqlCommonKeywords.SQL_ADD) continue;

          // Only direct children are scanned, and one ADD instruction may hold several column
          // definitions, each checked on its own.
          final PsiElement[] children = instruction.getChildren();
          for (PsiElement e : children) {
            if (e instanceof SqlColumnDefinition) {
              final ASTNode notNullConstraint = e.getNode().findChildByType(SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION);
              final ASTNode defaultConstraint = e.getNode().findChildByType(SqlCompositeElementTypes.SQL_DEFAULT_CONSTRAINT_DEFINITION);
              final SqlTableKeyDefinition pkDefinition = ((SqlColumnDefinition)e).getPrimaryKey();
              final boolean pkExists = pkDefinition != null;
              final boolean autoInc = ((SqlColumnDefinition)e).isAutoIncrement();
              // In MySQL this rule never fires, so a NOT NULL column without DEFAULT is reported
              // there only if the primary-key rule also holds.
              final boolean notNullWithoutDefault = notNullConstraint != null && defaultConstraint == null && language != SqlDialects.MYSQL;
              // Example: a column with PRIMARY KEY and no auto-increment is reported even when it
              // has a DEFAULT; the same column with auto-increment passes.
              final boolean pkWithoutAutoInc = pkExists && !autoInc;

              if (notNullWithoutDefault || pkWithoutAutoInc) {
                // For a primary-key column the problem is created with a null fix, so adding a
                // default is offered only for the NOT NULL case.
                addDescriptor(myManager.createProblemDescriptor(e,
                                                                "The column can not be added because it's mandatory (not null) but unknown how to fill it for the existing rows.",
                                                                !pkExists ? new AddDefaultFix(language) : null,
                                                                ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                                                onTheFly));
              }
            }
          }
        }
      }
    };
  }

  /**
   * Starts a template that reads " default <value>", with the caret placed either before the NOT
   * NULL constraint or after the whole column definition, depending on the dialect.
   */
  private static class AddDefaultFix implements LocalQuickFix {
    /**
     * Dialect of the inspected file, used only in applyFix to pick the insertion point.
     */
    private final SqlLanguageDialect myLanguage;

    public AddDefaultFix(SqlLanguageDialect language) {
      myLanguage = language;

    }

    @NotNull
    @Override
    public String getName() {
      return "Add default value";
    }

    @NotNull
    @Override
    public String getFamilyName() {
      return "SQL";
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      if (element == null) return;

      final Editor editor = PsiUtilBase.findEditor(element);
      // The template needs an editor caret; without an editor for the element the fix does
      // nothing.
      if (editor == null) return;

      final TemplateManager templateManager = TemplateManager.getInstance(project);
      // The template starts empty; segments are appended in call order, so the text is " default "
      // followed by the value variable.
      final Template template = templateManager.createTemplate("", "");
      template.addTextSegment(" default ");
      // The variable starts with empty text and the caret always stops on it, so the user types
      // the value.
      template.addVariable("value", new ConstantNode(""), true);
      template.setToReformat(true);

      // For these dialects DEFAULT must come before NOT NULL: the caret moves to the start of the
      // constraint, and a trailing space separates the value from it, so "c INT NOT NULL" becomes
      // "c INT default 0 NOT NULL" after reformatting.
      if (myLanguage == SqlDialects.HSQL || myLanguage == SqlDialects.SYBASE || myLanguage == SqlDialects.ORACLE || myLanguage == SqlDialects.ORACLE_PLUS) {
        final ASTNode notNullConstraint = element.getNode().findChildByType(SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION);
        // Without a NOT NULL constraint there is no insertion point in this branch, so the fix
        // stops with no edit.
        if (notNullConstraint == null) return;
        editor.getCaretModel().moveToOffset(notNullConstraint.getTextRange().getStartOffset());
        template.addTextSegment(" ");
      }
      else {
        // Other dialects append after the definition, so "c INT NOT NULL" becomes "c INT NOT NULL
        // default 0".
        editor.getCaretModel().moveToOffset(element.getTextRange().getEndOffset());
      }

      templateManager.startTemplate(editor, template);
    }
  }
}
