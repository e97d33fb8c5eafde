/*
 * Checks @charset rules for three problems: the rule is not at the very start of its stylesheet,
 * its value uses single quotes, or the unquoted value is not a charset name known to the Java
 * runtime. Each problem can carry a shared static quick fix, and every fix edits the PSI inside a
 * write command action on the element's file. The fixes can delete the rule, move it to the front
 * of the stylesheet, or rewrite the string with double quotes. If the value string has more than
 * one child, the visitor reports nothing for that rule.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssCharset;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.util.PsiTreeUtil;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public class CssInvalidCharsetRuleInspection extends CssBaseInspection {

  /**
   * Registered together with the move fix whenever a rule is out of place, so the user can either
   * relocate the rule or drop it.
   */
  private static final LocalQuickFix REMOVE_MISPLACED_CHARSET = new LocalQuickFixBase(CssBundle.message("css.inspections.remove.charset.fix")) {
    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      if(element != null && element instanceof CssCharset) {
        // PSI changes must run in a write action, so the deletion is wrapped in a command on the
        // rule's containing file.
        new WriteCommandAction(project, new PsiFile[]{element.getContainingFile()}) {

          @Override
          protected void run(@NotNull final Result result) throws Throwable {
            element.delete();
          }
        }.execute();
      }
    }
  };

  public static final LocalQuickFix CHANGE_QUOTES_FIX = new LocalQuickFixBase(CssBundle.message("css.intentions.replace.quotes")) {
    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      if (element != null && element instanceof CssString) {
        String text = element.getText();
        // Only quoted text that starts with a single quote is rewritten; any other text returns
        // without a change, so 'UTF-8' becomes "UTF-8".
        if (!StringUtil.isQuotedString(text) || !StringUtil.startsWithChar(text, '\'')) return;
        // The replacement string is built from the unquoted content and the file's own file type
        // before the write command starts.
        final CssString newValue =
          CssElementFactory.getInstance(project).createString('"', StringUtil.unquoteString(text), element.getContainingFile()
            .getFileType());
        new WriteCommandAction(project, new PsiFile[]{element.getContainingFile()}) {
          @Override
          protected void run(@NotNull final Result result) throws Throwable {
              element.replace(newValue);
          }
        }.execute();
      }
    }
  };

  public static final LocalQuickFix MOVE_CHARSET_AT_THE_BEGINNING_FIX = new LocalQuickFixBase(CssBundle.message("css.inspections.move.charset.fix")) {
    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      if (element != null && element instanceof CssCharset) {
        final CssStylesheet stylesheet = PsiTreeUtil.getParentOfType(element, CssStylesheet.class);
        if (stylesheet != null) {
          new WriteCommandAction(project, new PsiFile[]{element.getContainingFile()}) {
            @Override
            protected void run(@NotNull final Result result) throws Throwable {
              // The rule is first inserted ahead of the stylesheet's current first child and only
              // then deleted at its old position, so the rule stays in the tree between the two
              // steps.
              stylesheet.addBefore(element, stylesheet.getFirstChild());
              element.delete();
            }
          }.execute();
        }
      }
    }
  };

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssCharset(CssCharset charset) {
        PsiElement parent = charset.getParent();
        CssString valueElement = charset.getValueElement();
        // This early return skips every check, including the position check, for a value with
        // nested children.
        if (valueElement != null && valueElement.getChildren().length > 1) {
          // there is a problem with value element = it has internal children
          return;
        }
        // The rule is in the right place only if its parent is a stylesheet that has no previous
        // sibling and the rule itself has no previous sibling inside it. Any preceding sibling
        // element fails this test.
        if (parent instanceof CssStylesheet && parent.getPrevSibling() == null && charset.getPrevSibling() == null) {
          // ok
        } else {
          holder.registerProblem(charset, CssBundle.message("css.inspections.charset.wrong.position"),
                                 MOVE_CHARSET_AT_THE_BEGINNING_FIX, REMOVE_MISPLACED_CHARSET);
        }
        if (valueElement != null) {
          String text = valueElement.getText();
          // Single quotes are reported as an error, separate from the position problem, with the
          // quote-replacing fix attached.
          if (StringUtil.isQuotedString(text) && StringUtil.startsWithChar(text, '\'')) {
            holder.registerProblem(valueElement, CssBundle.message("css.inspections.charset.wrong.quotes"),
                                   ProblemHighlightType.GENERIC_ERROR, CHANGE_QUOTES_FIX);
          }
          // This check does not depend on the quote check, so one value can get both problems.
          // Only canonical names are keys of the available-charsets map, so a name known only as
          // an alias is reported as unknown.
          if (!Charset.availableCharsets().containsKey(StringUtil.unquoteString(text))) {
            holder.registerProblem(valueElement, CssBundle.message("css.inspections.charset.unknown.value"));
          }
        }
      }
    };
  }
}
