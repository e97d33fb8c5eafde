package org.jetbrains.plugins.less.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;

import java.util.List;

/** ".name(arguments);" or "#name;", alone or after namespaces ("#ns > .name();"). */
public interface LESSMixinInvocation extends LessStatement {
  /** The name with its '.' or '#'. */
  String getFullName();

  /** The '.' or '#' of the name. */
  String getPrefix();

  /** The namespaces before the name, joined by '>' ("#a>#b"); empty without. */
  String getNamespace();

  List<LESSNamespace> getNamespacesElements();

  PsiElement getFullNameIdentifier();

  PsiElement setName(String name);
}
