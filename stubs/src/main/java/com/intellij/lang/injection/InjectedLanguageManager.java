// Stand-in for the host's injection manager: an injected file's context is its host element.
package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

public class InjectedLanguageManager {
  private static final InjectedLanguageManager INSTANCE = new InjectedLanguageManager();

  public static InjectedLanguageManager getInstance(Project project) {
    return INSTANCE;
  }

  /** The stand-in keeps no injected files, so there is nothing to drop. */
  public void dropFileCaches(PsiFile file) {
  }

  public PsiLanguageInjectionHost getInjectionHost(PsiElement element) {
    PsiFile file = element.getContainingFile();
    PsiElement context = file == null ? null : file.getContext();
    return context instanceof PsiLanguageInjectionHost ? (PsiLanguageInjectionHost)context : null;
  }

  /** The file the injected file lives in; files here are never injected, so the file itself. */
  public PsiFile getTopLevelFile(PsiFile file) {
    return file;
  }

  /** The element at the offset of a language injected in the file: the stand-in injects none. */
  public com.intellij.psi.PsiElement findInjectedElementAt(com.intellij.psi.PsiFile hostFile, int hostDocumentOffset) {
    return null;
  }

  /** Whether the file is an injection pieced together from several hosts' fragments; the stand-in host makes none. */
  public boolean isFrankensteinInjection(com.intellij.psi.PsiFile file) {
    return false;
  }

  public boolean isInjectedFragment(com.intellij.psi.PsiFile file) {
    return false;
  }
}
