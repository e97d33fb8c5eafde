// Stand-in for the JavaScript plug-in's symbol walk callbacks (symbol index not rebuilt): the default processor hands each symbol to process.
package com.intellij.lang.javascript.index;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public interface JavaScriptSymbolProcessor {
  PsiFile getBaseFile();

  String getRequiredName();

  abstract class DefaultSymbolProcessor implements JavaScriptSymbolProcessor {
    protected abstract boolean process(PsiElement namedElement, JSNamespace namespace);

    public boolean processFunction(JSNamespace namespace, String name, com.intellij.lang.javascript.psi.JSNamedElement function) {
      return true;
    }
  }
}
