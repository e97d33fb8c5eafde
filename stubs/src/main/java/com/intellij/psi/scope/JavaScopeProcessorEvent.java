// Stand-in for the host's events of a Java resolve walk.
package com.intellij.psi.scope;

public class JavaScopeProcessorEvent implements PsiScopeProcessor.Event {
  /** The walk moved to an outer scope. */
  public static final JavaScopeProcessorEvent CHANGE_LEVEL = new JavaScopeProcessorEvent();
}
