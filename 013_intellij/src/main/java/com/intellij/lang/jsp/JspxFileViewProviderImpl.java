/*
 * Supplies the languages of a JSPX page's views and builds the file for each. JSPX is both base
 * and template language, so the set holds two distinct entries, JSPX then Java. The Java view's
 * file comes from the application's JavaInJspProvider, and every other view's file comes from the
 * superclass.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.lang.jspx.JSPXLanguage;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Views a JSPX page as JSPX, which is also its template language, and Java.
 */
public class JspxFileViewProviderImpl extends MultiplePsiFilesPerDocumentFileViewProvider implements JspxFileViewProvider {
  public JspxFileViewProviderImpl(PsiManager manager, VirtualFile virtualFile, boolean physical) {
    super(manager, virtualFile, physical);
  }

  @Override
  public Language getBaseLanguage() {
    return JSPXLanguage.INSTANCE;
  }

  @Override
  public Language getTemplateDataLanguage() {
    return getBaseLanguage();
  }

  @Override
  public Set<Language> getLanguages() {
    // A linked set keeps the order base, template, Java and drops the template entry, because it
    // equals the base language.
    Set<Language> languages = new LinkedHashSet<>();
    languages.add(getBaseLanguage());
    languages.add(getTemplateDataLanguage());
    languages.add(JspWithOtherWorldIntegrationService.getJavaLanguage());
    return languages;
  }

  @Override
  protected PsiFile createFile(Language lang) {
    // Compared by identity against the provider's Java language, which is looked up through the
    // service again on each call.
    if (lang == JspWithOtherWorldIntegrationService.getJavaLanguage()) {
      return JspWithOtherWorldIntegrationService.getInstance().createJavaFile(this);
    }
    return super.createFile(lang);
  }

  @Override
  protected JspxFileViewProviderImpl cloneInner(VirtualFile copy) {
    // The copy is built as non-physical, whatever the original was.
    return new JspxFileViewProviderImpl(getManager(), copy, false);
  }
}
