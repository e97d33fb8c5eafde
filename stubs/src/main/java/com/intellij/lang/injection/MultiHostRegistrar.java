// Stand-in for the host's MultiHostRegistrar: an injection's places are joined (prefix, the host's text in the range, suffix) into the text of a file of the language, parsed by its parser definition over an injected view provider, whose context is the host (a light unparsed file of the language where it has none); the files made are kept, in order.
package com.intellij.lang.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;

public class MultiHostRegistrar {
  private final List<PsiFile> myFiles = new ArrayList<>();
  private Language myLanguage;
  private StringBuilder myText;
  private PsiLanguageInjectionHost myHost;

  public MultiHostRegistrar startInjecting(Language language) {
    myLanguage = language;
    myText = new StringBuilder();
    return this;
  }

  public MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInsideHost) {
    myHost = host;
    myText.append(prefix == null ? "" : prefix).append(rangeInsideHost.substring(host.getText())).append(suffix == null ? "" : suffix);
    return this;
  }

  public void doneInjecting() {
    com.intellij.lang.ParserDefinition definition = com.intellij.lang.LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
    PsiFile file = definition == null ? null : definition.createFile(new com.intellij.psi.impl.source.tree.injected.InjectedFileViewProvider(
      com.intellij.psi.PsiManager.getInstance(myHost.getProject()), myText, myLanguage));
    if (file == null) file = PsiFileFactory.getInstance(myHost.getProject()).createFileFromText("injected", myLanguage, myText.toString());
    if (file instanceof PsiFileImpl) ((PsiFileImpl)file).setContext(myHost);
    if (file != null) myFiles.add(file);
  }

  /** The files injected, in order. */
  public List<PsiFile> getInjectedFiles() {
    return myFiles;
  }
}
