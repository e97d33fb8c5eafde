// Stand-in for the PHP plug-in's extension that gives the text to put in place of an outside fragment of injected code: the contract only.
package com.jetbrains.php.injection;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

public interface PhpInjectionExternalFragmentSubstProvider {
  ExtensionPointName<PhpInjectionExternalFragmentSubstProvider> EP_NAME =
    ExtensionPointName.create("com.jetbrains.php.injectionExternalFragmentSubstProvider");

  /** The text for the fragment in the injected language, or null to leave it as it is. */
  String getExtFragmentSubst(ASTNode fragment, PsiElement context, Language language);
}
