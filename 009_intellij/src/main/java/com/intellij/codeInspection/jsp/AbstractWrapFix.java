/*
 * Quick fix that replaces the value text of a JSP element with wrapped text built by a subclass
 * for the subclass's namespace. applyFix looks up the prefix bound to that namespace on the file's
 * root tag. If there is none, it has XmlExtension insert a namespace declaration with a suggested
 * prefix and then calls wrapValue through a callback that receives the prefix. Otherwise it calls
 * wrapValue directly. wrapValue edits the document text itself and then commits it, so the PSI
 * catches up with the edit.
 */
package com.intellij.codeInspection.jsp;

import com.intellij.codeInsight.completion.ExtendedTagInsertHandler;
import com.intellij.codeInspection.JspInspectionGroupNames;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.JspPsiUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.xml.XmlExtension;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractWrapFix implements LocalQuickFix {

  @NotNull
  public String getFamilyName() {
    return JspInspectionGroupNames.JSP_INSPECTIONS;
  }

  protected abstract String getNamespace();

  @Override
  public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
    // The fix stops if the element's file cannot be made writable.
    if(!CommonRefactoringUtil.checkReadOnlyStatus(descriptor.getPsiElement()))
      return;
    final PsiElement element = descriptor.getPsiElement();
    final JspFile file = JspPsiUtil.getJspFile(element);
    final XmlTag rootTag = file.getRootTag();

    String ns = getNamespace();

    String prefix = rootTag.getPrefixByNamespace(ns);
    // The namespace insertion calls this callback with the prefix it used, so the wrapping happens
    // after the declaration exists.
    final XmlExtension.Runner<String,IncorrectOperationException> r = new XmlExtension.Runner<String, IncorrectOperationException>() {
      @Override
      public void run(String s) throws IncorrectOperationException {
        wrapValue(s, element);
      }
    };
    final XmlExtension xmlExtension = XmlExtension.getExtension(file);

    // A null or empty prefix means the root tag does not yet declare the namespace.
    if (StringUtil.isEmpty(prefix)) {
      final String prefixHint = ExtendedTagInsertHandler.suggestPrefix(file, ns);
      xmlExtension.insertNamespaceDeclaration(file, null, Collections.singleton(ns), prefixHint, r);
    } else {
      wrapValue( prefix, element );
    }
  }

  protected void wrapValue(final String prefix, PsiElement element) throws IllegalArgumentException {
    // Subclasses may choose a different target element here; by default the given element is
    // replaced.
    element = getElementToReplace(element);

    final JspFile jspFile = JspPsiUtil.getJspFile(element);
    final Project project = jspFile.getProject();
    final String value = ElementManipulators.getValueText(element);
    // The value range is relative to the element, so it is shifted by the element's start offset.
    // For example, a value at 1..5 inside an element starting at offset 100 becomes 101..105 in
    // the file.
    final TextRange range = ElementManipulators.getValueTextRange(element).shiftRight(element.getTextRange().getStartOffset());
    final Document document = PsiDocumentManager.getInstance(project).getDocument(jspFile);
    // Pending PSI-driven changes are applied before the raw text edit, so the document is not
    // blocked.
    PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(document);
    StringBuilder builder = buildNewText(prefix, value);
    document.replaceString(range.getStartOffset(), range.getEndOffset(), builder.toString());
    PsiDocumentManager.getInstance(project).commitDocument(document);
  }

  protected PsiElement getElementToReplace( final PsiElement value ) {
    return value;
  }

  /**
   * Returns the full replacement for the value text, built from the namespace prefix and the
   * original value.
   */
  protected abstract StringBuilder buildNewText(final String prefix, final String value);
}
