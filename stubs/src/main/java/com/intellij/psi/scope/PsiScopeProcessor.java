// Stand-in for the host's processor of the declarations met while a name is resolved.
package com.intellij.psi.scope;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

public interface PsiScopeProcessor {
  /** Takes the declaration; false stops the walk. */
  boolean execute(PsiElement element, ResolveState state);

  default <T> T getHint(Key<T> hintKey) {
    return null;
  }

  default void handleEvent(Event event, Object associated) {
  }

  /** What a walk tells its processor on the way. */
  interface Event {
    Event SET_DECLARATION_HOLDER = new Event() {
    };
  }
}
