package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** A namespace before a mixin invocation: the "#ns" of "#ns > .m();". */
public class LESSNamespace extends LessElementImpl {
  public LESSNamespace(ASTNode node) {
    super(node);
  }

  /** The name with its '.' or '#'. */
  public String getFullName() {
    return getText().trim();
  }

  public String getPrefix() {
    return getFullName().isEmpty() ? "" : getFullName().substring(0, 1);
  }

  /** The namespaces before this one, joined by '>'. */
  public String getNamespace() {
    StringBuilder result = new StringBuilder();
    for (PsiElement e = getParent().getFirstChild(); e != null && e != this; e = e.getNextSibling()) {
      if (e instanceof LESSNamespace) result.append(result.length() == 0 ? "" : ">").append(((LESSNamespace)e).getFullName());
    }
    return result.toString();
  }

  public PsiElement setName(String name) {
    PsiElement token = getLastChild();
    replaceToken(token, token.getText().startsWith("#") ? "#" + name : name);
    return this;
  }
}
