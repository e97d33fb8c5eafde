/*
 * Reports an @import whose parent node is not an import list, and offers two quick fixes: move the
 * rule into the stylesheet's import list, or delete it. The visitor from buildVisitor only detects
 * the problem. Both fixes are shared static instances. Each re-reads the element from the problem
 * descriptor and makes its tree edits inside a WriteCommandAction on the containing file.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssImportList;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public class CssInvalidImportInspection extends CssBaseInspection {
  /**
   * Deletes the flagged import outright, and does nothing if the descriptor's element is no longer
   * a CssImport.
   */
  private static final LocalQuickFix REMOVE_MISPLACED_IMPORT = new LocalQuickFixBase(CssBundle.message("css.invalid.import.remove.fix.name")) {
    @Override
    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      PsiElement element = descriptor.getPsiElement();
      if (element instanceof CssImport) {
        // PSI changes must run inside a write command, and the containing file is named as the
        // file this command modifies.
        new WriteCommandAction(project, element.getContainingFile()) {
          @Override
          protected void run(@NotNull Result result) throws Throwable {
            element.delete();
          }
        }.execute();
      }
    }
  };
  private static final LocalQuickFix MOVE_IMPORT_TO_IMPORT_LIST_FIX =
    new LocalQuickFixBase(CssBundle.message("css.invalid.import.fix.name")) {
      @Override
      public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
        PsiElement element = descriptor.getPsiElement();
        // Skips a descriptor whose element is no longer an import.
        if (!(element instanceof CssImport)) {
          return;
        }

        // With no enclosing stylesheet there is no import list to move into, so the fix does
        // nothing.
        final CssStylesheet stylesheet = PsiTreeUtil.getParentOfType(element, CssStylesheet.class);
        if (stylesheet != null) {
          new WriteCommandAction(project, element.getContainingFile()) {
            @Override
            protected void run(@NotNull final Result result) throws Throwable {
              CssImport[] imports = stylesheet.getImports();
              // When the stylesheet already has imports, the misplaced one is inserted into the
              // parent of the last of them, right after it, so it comes after every earlier
              // import.
              if (imports.length > 0) {
                CssImport lastImport = imports[imports.length - 1]; // always add after the last existing import
                PsiElement importList = lastImport.getParent();
                if (importList != null) {
                  importList.addAfter(element, lastImport);
                }
              }
              else {
                // no imports at stylesheet root so we have to create import_list element
                CssElementFactory elementFactory = CssElementFactory.getInstance(project);
                // A new import list is built from the misplaced rule's text using the file's own
                // file type, then placed before the ruleset list so it precedes the rules; if the
                // stylesheet has no ruleset list, the new list is not added.
                CssImportList importList =
                  elementFactory.createImportList(element.getContainingFile().getFileType(), element.getText());

                CssRulesetList rulesetList = stylesheet.getRulesetList();
                if (rulesetList != null) {
                  stylesheet.addBefore(importList, rulesetList);
                }
              }

              // Removal runs last, after the element and its text were used to build or insert the
              // replacement, and it runs in both branches.
              element.delete();
            }
          }.execute();
        }
      }
    };

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssImport(final CssImport cssImport) {
        // Imports rejected by the base class's isSuitableElement are not checked.
        if (!isSuitableElement(cssImport)) return;

        PsiElement parent = cssImport.getParent();
        final ASTNode node = parent.getNode();
        // An import is reported only when its parent has an AST node whose type is not
        // CSS_IMPORT_LIST; a parent with no node is not reported. The move fix is offered before
        // the remove fix.
        if (node != null && !(node.getElementType() == CssElementTypes.CSS_IMPORT_LIST)) {
          holder.registerProblem(
            cssImport,
            CssBundle.message("css.inspections.invalid.import"),
            MOVE_IMPORT_TO_IMPORT_LIST_FIX, REMOVE_MISPLACED_IMPORT
            );
        }
      }
    };
  }
}
