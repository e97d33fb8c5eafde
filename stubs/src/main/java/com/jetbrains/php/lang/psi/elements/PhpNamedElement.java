// Stand-in for the PHP language plug-in's named PSI element: members answer plainly unless an implementation overrides them.
package com.jetbrains.php.lang.psi.elements;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;

public interface PhpNamedElement extends PhpPsiElement {
  default String getName() {
    return null;
  }

  /** The fully qualified name, e.g. "\Foo\Bar". */
  default String getFQN() {
    return null;
  }

  /** The namespace the element is declared in, e.g. "\Foo\", or "\" for the global one. */
  default String getNamespaceName() {
    return null;
  }

  default PhpType getType() {
    return null;
  }
}
