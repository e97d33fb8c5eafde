package com.intellij.dsm.model.classes;

import com.intellij.openapi.module.Module;

/**
 * A class of the matrix: its qualified name (nested classes with '$') and the module whose output holds it.
 */
public class ClassNode {
  public final String className;
  public final Module module;

  public ClassNode(String className, Module module) {
    this.className = className;
    this.module = module;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ClassNode)) return false;
    ClassNode node = (ClassNode)o;
    return className.equals(node.className) && (module == null ? node.module == null : module.equals(node.module));
  }

  @Override
  public int hashCode() {
    return 31 * className.hashCode() + (module == null ? 0 : module.hashCode());
  }

  @Override
  public String toString() {
    return className;
  }
}
