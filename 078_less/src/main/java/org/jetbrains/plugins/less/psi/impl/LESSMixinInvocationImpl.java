/*
 * PSI for a mixin invocation. The name comes from its mixin-name child with whitespace removed,
 * and the prefix is that name's first character. The namespaces are the namespace siblings that
 * come before it under the same parent, joined by '>'. Renaming goes through the name child.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;

import java.util.ArrayList;
import java.util.List;

/** ".name(arguments);", its namespaces those of the "#ns > .name();" it stands in. */
public class LESSMixinInvocationImpl extends LessElementImpl implements LESSMixinInvocation {
  public LESSMixinInvocationImpl(ASTNode node) {
    super(node);
  }

  @Override
  public LESSMixinName getFullNameIdentifier() {
    return PsiTreeUtil.getChildOfType(this, LESSMixinName.class);
  }

  @Override
  public String getFullName() {
    LESSMixinName name = getFullNameIdentifier();
    // Removing whitespace makes ". m" and ".m" compare equal; without a name child the name is
    // empty.
    return name == null ? "" : name.getText().replaceAll("\\s", "");
  }

  @Override
  public String getPrefix() {
    return getFullName().isEmpty() ? "" : getFullName().substring(0, 1);
  }

  @Override
  public List<LESSNamespace> getNamespacesElements() {
    List<LESSNamespace> result = new ArrayList<>();
    // Scans from the parent's first child up to this element, so siblings after it are never
    // included: "#a > #b > .m();" gives "#a" and "#b".
    for (PsiElement e = getParent().getFirstChild(); e != null && e != this; e = e.getNextSibling()) {
      if (e instanceof LESSNamespace) result.add((LESSNamespace)e);
    }
    return result;
  }

  @Override
  public String getNamespace() {
    StringBuilder result = new StringBuilder();
    // '>' goes only between entries, so there is never a leading separator.
    for (LESSNamespace namespace : getNamespacesElements()) result.append(result.length() == 0 ? "" : ">").append(namespace.getFullName());
    return result.toString();
  }

  @Override
  public PsiElement setName(String name) {
    LESSMixinName mixinName = getFullNameIdentifier();
    // Without a name child nothing is renamed, but this is still returned.
    if (mixinName != null) mixinName.setName(name);
    return this;
  }
}
