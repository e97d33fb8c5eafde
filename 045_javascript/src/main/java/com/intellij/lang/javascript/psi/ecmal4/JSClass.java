/*
 * Defines the common class API: supertypes, members and lookups over them. Each lookup scans
 * getFunctions or getFields in order and returns the first match, so an implementation only has to
 * supply those arrays. The array defaults are shared empty arrays, and single-element getters
 * default to null.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface JSClass extends JSQualifiedNamedElement, JSAttributeListOwner, JSSourceElement, PsiNameIdentifierOwner {
  JSClass[] EMPTY_ARRAY = new JSClass[0];

  default JSReferenceList getExtendsList() {
    return null;
  }

  default JSReferenceList getImplementsList() {
    return null;
  }

  default boolean isInterface() {
    return false;
  }

  default boolean isDeprecated() {
    return false;
  }

  /** The classes this one extends. */
  default JSClass[] getSuperClasses() {
    return EMPTY_ARRAY;
  }

  /** Superclasses and implemented interfaces. */
  default JSClass[] getSupers() {
    JSClass[] superClasses = getSuperClasses();
    JSClass[] interfaces = getImplementedInterfaces();
    // Puts the superclasses first and appends the interfaces after them. For example, one
    // superclass and two interfaces give three entries, with the superclass at index 0.
    JSClass[] supers = java.util.Arrays.copyOf(superClasses, superClasses.length + interfaces.length);
    System.arraycopy(interfaces, 0, supers, superClasses.length, interfaces.length);
    return supers;
  }

  default JSClass[] getImplementedInterfaces() {
    return EMPTY_ARRAY;
  }

  default JSFunction[] getFunctions() {
    return JSFunction.EMPTY_ARRAY;
  }

  default JSVariable[] getFields() {
    return JSVariable.EMPTY_ARRAY;
  }

  default JSFunction findFunctionByName(String name) {
    for (JSFunction function : getFunctions()) {
      // The name argument is on the left of equals, so a null name throws, while a function whose
      // own name is null never matches.
      if (name.equals(function.getName())) return function;
    }
    return null;
  }

  default JSFunction findFunctionByNameAndKind(String name, JSFunction.FunctionKind kind) {
    for (JSFunction function : getFunctions()) {
      if (name.equals(function.getName()) && function.getKind() == kind) return function;
    }
    return null;
  }

  default JSVariable findFieldByName(String name) {
    for (JSVariable field : getFields()) {
      if (name.equals(field.getName())) return field;
    }
    return null;
  }

  default JSFunction getConstructor() {
    return null;
  }

  default boolean isEquivalentTo(JSClass another) {
    // Identical objects are always equivalent. Two different classes are equivalent only when both
    // have the same non-null qualified name, so an unnamed class matches only itself.
    return this == another || another != null && getQualifiedName() != null && getQualifiedName().equals(another.getQualifiedName());
  }
}
