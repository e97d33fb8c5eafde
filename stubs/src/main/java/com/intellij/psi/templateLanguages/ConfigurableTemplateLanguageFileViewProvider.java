// Stand-in for the host's view provider of a template whose data language can be chosen.
package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;
import com.intellij.psi.FileViewProvider;

public interface ConfigurableTemplateLanguageFileViewProvider extends FileViewProvider {
  Language getTemplateDataLanguage();
}
