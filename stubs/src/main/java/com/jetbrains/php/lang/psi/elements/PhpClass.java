// Stand-in for the PHP language plug-in's class, interface or trait: members answer plainly unless an implementation overrides them.
package com.jetbrains.php.lang.psi.elements;

public interface PhpClass extends PhpNamedElement {
  default boolean isInterface() {
    return false;
  }

  default boolean isTrait() {
    return false;
  }

  default String getSuperFQN() {
    return null;
  }

  default String[] getInterfaceNames() {
    return new String[0];
  }

  default String[] getTraitNames() {
    return new String[0];
  }

  /** The class's own methods. */
  default java.util.Collection<Method> getMethods() {
    return com.intellij.psi.util.PsiTreeUtil.findChildrenOfType(this, Method.class);
  }
}
