// Stand-in for the host's ElementClassHint: a processor's hint of which kinds of declarations it wants.
package com.intellij.psi.scope;

import com.intellij.openapi.util.Key;

public abstract class ElementClassHint {
  public static final Key<ElementClassHint> KEY = Key.create("ElementClassHint");

  public enum DeclarationKind { CLASS, PACKAGE, METHOD, VARIABLE, FIELD, ENUM_CONST }

  public abstract boolean shouldProcess(DeclarationKind kind);
}
