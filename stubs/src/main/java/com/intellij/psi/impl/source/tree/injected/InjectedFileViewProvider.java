// Stand-in for the host's view provider of an injected fragment: the fragment's text in its language.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.lang.Language;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;

public class InjectedFileViewProvider extends SingleRootFileViewProvider {
  public InjectedFileViewProvider(PsiManager manager, CharSequence text, Language language) {
    super(manager, null, text, language);
  }
}
