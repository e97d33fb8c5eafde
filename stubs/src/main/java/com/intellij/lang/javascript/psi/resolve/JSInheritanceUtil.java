// Stand-in for the JavaScript plug-in's class hierarchy queries (index not rebuilt): a class is its own parent; nothing else is found.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

import java.util.Collection;
import java.util.Collections;

public class JSInheritanceUtil {
  public static boolean isParentClass(JSClass clazz, JSClass parent, boolean strict) {
    return !strict && clazz != null && clazz.isEquivalentTo(parent);
  }

  /** The topmost declarations the function overrides; with no hierarchy known, the function itself. */
  public static Collection<JSFunction> findTopMethods(JSFunction function) {
    return Collections.singletonList(function);
  }

  public static Collection<JSFunction> findNearestOverriddenMembers(JSFunction function, boolean checkInterfaces) {
    return Collections.emptyList();
  }

  public static Collection<JSFunction> findImplementedMethods(JSFunction function) {
    return Collections.emptyList();
  }

  public static Collection<JSFunction> collectFunctionsToOverride(JSClass clazz) {
    return Collections.emptyList();
  }
}
