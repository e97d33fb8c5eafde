package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the interface methods a class still has to implement.
 */
public class ImplementedMethodProcessor {
  /**
   * The functions of the interfaces the class or its superclasses implement (and of the interfaces those extend)
   * that neither the class nor its superclasses declare, each name once.
   */
  public static List<JSFunction> collectFunctionsToImplement(JSClass clazz) {
    Set<JSClass> classes = new LinkedHashSet<JSClass>();
    collect(clazz, classes);
    Set<JSClass> interfaces = new LinkedHashSet<JSClass>();
    for (JSClass c : classes) {
      for (JSClass anInterface : c.getImplementedInterfaces()) collect(anInterface, interfaces);
    }
    List<JSFunction> result = new ArrayList<JSFunction>();
    Set<String> names = new LinkedHashSet<String>();
    for (JSClass anInterface : interfaces) {
      for (JSFunction function : anInterface.getFunctions()) {
        String name = function.getName();
        if (name != null && !isDeclared(classes, name) && names.add(name)) result.add(function);
      }
    }
    return result;
  }

  /** The class and the classes above it, each once. */
  private static void collect(JSClass clazz, Set<JSClass> result) {
    if (clazz == null || !result.add(clazz)) return;
    for (JSClass superClass : clazz.getSuperClasses()) collect(superClass, result);
  }

  private static boolean isDeclared(Set<JSClass> classes, String name) {
    for (JSClass c : classes) {
      if (c.findFunctionByName(name) != null) return true;
    }
    return false;
  }
}
