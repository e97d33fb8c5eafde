/*
 * Quick fix for a number without a unit. The constructor collects the units the declaration's
 * property accepts. When applied, it opens an editor just after the number and starts a live
 * template with one variable that defaults to "px" and offers the collected units as lookup items.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;
import com.intellij.psi.css.impl.util.completion.PercentageUserLookup;
import com.intellij.psi.css.util.CssSuffixes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;

class InsertUnitQualifier extends LocalQuickFixBase {
  /**
   * Stays empty when the declaration has no descriptor; the template then still inserts "px" but
   * offers no choices.
   */
  private Object[] mySuffixVariants = ArrayUtil.EMPTY_OBJECT_ARRAY;

  public InsertUnitQualifier(CssDeclaration declaration) {
    super(CssBundle.message("css.inspections.unitless.number.fix.message"));
    CssPropertyDescriptor descriptor = declaration.getDescriptor();

    if (descriptor != null) {
      String[] suffixes = CssSuffixes.LENGTH_SUFFIXES;
      // One slot per length suffix if lengths are allowed, plus one slot for "%". With n length
      // suffixes and percentages allowed the array has n + 1 entries, and "%" goes last.
      int len = (allowsLengths(descriptor) ? suffixes.length : 0) + (allowsPercentages(descriptor) ? 1 : 0);

      mySuffixVariants = new Object[len];

      if (allowsLengths(descriptor)) {
        System.arraycopy(suffixes, 0, mySuffixVariants, 0, suffixes.length);
      }

      if (allowsPercentages(descriptor)) {
        // The last slot is index 0 when only percentages are allowed, and index n when lengths are
        // also present.
        mySuffixVariants[mySuffixVariants.length - 1] = "%";
      }
    }
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final TemplateManager templateManager = TemplateManager.getInstance(project);
    final Template template = templateManager.createTemplate("", "");

    final TextResult defaultText = new TextResult("px");
    // Plain strings are wrapped as lookup elements and existing lookup elements pass through; this
    // array only ever holds strings.
    final LookupElement[] lookupItems = ContainerUtil.map(mySuffixVariants, new Function<Object, LookupElement>() {
      @Override
      public LookupElement fun(Object o) {
        return o instanceof LookupElement ? (LookupElement) o : LookupElementBuilder.create((String) o);
      }
    }, LookupElement.EMPTY_ARRAY);

    // The full result is always "px", there is no quick result, and the list of choices is the
    // suffix array built in the constructor.
    Expression expression = new Expression() {
      @Override
      public Result calculateResult(ExpressionContext context) {
        return defaultText;
      }

      @Override
      public Result calculateQuickResult(ExpressionContext context) {
        return null;
      }

      @Override
      public LookupElement[] calculateLookupItems(ExpressionContext context) {
        return lookupItems;
      }
    };

    // The same expression serves as value and default, and the last argument makes the template
    // always stop on this variable so the user can pick a unit.
    template.addVariable("name", expression, expression, true);
    FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
    final PsiElement element = descriptor.getPsiElement();
    PsiFile file = element.getContainingFile();
    // Opens the file at the end offset of the flagged element without moving focus, so the unit is
    // typed right after the number; a null file or editor means nothing is inserted.
    final Editor editor = file != null ? fileEditorManager.openTextEditor
        (new OpenFileDescriptor(project, file.getVirtualFile(), element.getTextRange().getEndOffset()), false) : null;

    if (editor != null) {
      // Starting the template changes the document, so it runs inside a write command tied to the
      // element's file.
      new WriteCommandAction(project, descriptor.getPsiElement().getContainingFile()) {
        @Override
        protected void run(@NotNull com.intellij.openapi.application.Result result) throws Throwable {
          templateManager.startTemplate(editor, template);
        }
      }.execute();
    }
  }

  /**
   * Lengths are allowed when any of the descriptor's value variants is a LengthUserLookup;
   * allowsPercentages below works the same way with PercentageUserLookup.
   */
  private static boolean allowsLengths(@NotNull CssPropertyDescriptor descriptor) {
    return ContainerUtil.findInstance(descriptor.getAllVariants(), LengthUserLookup.class) != null;
  }

  private static boolean allowsPercentages(@NotNull CssPropertyDescriptor descriptor) {
    return  ContainerUtil.findInstance(descriptor.getAllVariants(), PercentageUserLookup.class) != null;
  }
}
