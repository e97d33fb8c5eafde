/*
 * Maps the built-in type names to their type objects and serves as the shared base whose
 * constructor passes the source and the static-or-instance flag up to JSNamedType.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.primitives.JSBooleanType;
import com.intellij.lang.javascript.psi.types.primitives.JSIntType;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSNumberType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveArrayType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveFunctionType;
import com.intellij.lang.javascript.psi.types.primitives.JSStringType;
import com.intellij.lang.javascript.psi.types.primitives.JSUintType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;

/**
 * A named type the language knows itself (number, string, Object, Array ...).
 */
public abstract class JSSpecialNamedTypeImpl extends JSNamedType {
  protected JSSpecialNamedTypeImpl(JSTypeSource source, StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
  }

  /** The type of a built-in name; lower-case names are the primitive forms. Null for other names. */
  public static JSType getSpecialType(String name, JSTypeSource source, StaticOrInstance staticOrInstance) {
    // Matching is exact and case-sensitive, so "NUMBER" gives null; a null name throws
    // NullPointerException, as any switch on a String does.
    switch (name) {
      // The boolean argument marks the primitive spelling: true for "number" and false for
      // "Number", and the same holds for string and boolean.
      case "number": return new JSNumberType(true, source, staticOrInstance);
      case "Number": return new JSNumberType(false, source, staticOrInstance);
      case "string": return new JSStringType(true, source, staticOrInstance);
      case "String": return new JSStringType(false, source, staticOrInstance);
      case "boolean": return new JSBooleanType(true, source, staticOrInstance);
      case "Boolean": return new JSBooleanType(false, source, staticOrInstance);
      // int exists only in lower case, and uint is built with no such flag.
      case "int": return new JSIntType(true, source, staticOrInstance);
      case "uint": return new JSUintType(source, staticOrInstance);
      case "Object": return new JSObjectType(source, staticOrInstance);
      case "Array": return new JSPrimitiveArrayType(source, staticOrInstance);
      case "Function": return new JSPrimitiveFunctionType(source, staticOrInstance);
      // void, null and undefined ignore the static-or-instance argument.
      case "void": return new JSVoidType(source);
      case "null": return new JSNullType(source);
      case "undefined": return new JSUndefinedType(source);
      default: return null;
    }
  }
}
