// Stand-in for the host's injected language helpers: nothing is injected, so texts are as written.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiElement;

public class InjectedLanguageUtil {
  /** Marks a file glued together from several injected fragments. */
  public static final com.intellij.openapi.util.Key<Boolean> FRANKENSTEIN_INJECTION = com.intellij.openapi.util.Key.create("FRANKENSTEIN_INJECTION");

  /** The leaf's text with the escapes of an injection host undone. */
  public static String getUnescapedLeafText(PsiElement element, boolean strict) {
    return element.getText();
  }

  /** The stand-in injects no languages. */
  /** Hands the files injected into the host to the visitor: the stand-in host keeps no injected files, so none. */
  public static void enumerate(com.intellij.psi.PsiElement host, com.intellij.psi.PsiLanguageInjectionHost.InjectedPsiVisitor visitor) {
  }

  /** The editor of the injected file at the caret: no file is injected here, so the editor itself. */
  public static com.intellij.openapi.editor.Editor getEditorForInjectedLanguageNoCommit(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiFile file) {
    return editor;
  }

  /** An editor over the file: the stand-in host opens none. */
  public static com.intellij.openapi.editor.Editor openEditorFor(com.intellij.psi.PsiFile file, com.intellij.openapi.project.Project project) {
    return null;
  }

  public static boolean hasInjections(com.intellij.psi.PsiLanguageInjectionHost host) {
    return false;
  }

  /** The file's text from the start of the first element to the start of the second (the end of the file without it). */
  public static String getUnescapedText(com.intellij.psi.PsiFile file, PsiElement startElement, PsiElement endElement) {
    String text = file.getText();
    int start = startElement == null ? 0 : startElement.getTextRange().getStartOffset();
    int end = endElement == null ? text.length() : endElement.getTextRange().getStartOffset();
    return text.substring(start, end);
  }
}
