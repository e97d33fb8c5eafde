// Stand-in for the host's MultiHostInjector: the injector interface and its extension point; nothing injects by itself.
package com.intellij.lang.injection;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

public interface MultiHostInjector {
  ExtensionPointName<MultiHostInjector> MULTIHOST_INJECTOR_EP_NAME = ExtensionPointName.create("com.intellij.multiHostInjector");

  default void getLanguagesToInject(MultiHostRegistrar registrar, PsiElement context) {
  }

  default List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return Collections.emptyList();
  }
}
