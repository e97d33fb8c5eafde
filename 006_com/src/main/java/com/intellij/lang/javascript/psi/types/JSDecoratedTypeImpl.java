/*
 * Pairs an inner type with a set of nullability marks and prints them as a "?" or "!" prefix;
 * visitors go straight through to the inner type.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;

import java.util.Set;

/**
 * A type with JSDoc marks: ?T is nullable, !T not nullable.
 */
public class JSDecoratedTypeImpl extends JSTypeBaseImpl {
  public enum TypeDecoration {
    NULLABLE, NOT_NULLABLE
  }

  private final JSType myType;
  private final Set<TypeDecoration> myDecorations;

  public JSDecoratedTypeImpl(JSTypeSource source, JSType type, Set<TypeDecoration> decorations) {
    super(source);
    myType = type;
    myDecorations = decorations;
  }

  public JSType getType() {
    return myType;
  }

  public Set<TypeDecoration> getDecorations() {
    return myDecorations;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    // NULLABLE is checked first, so a set holding both marks prints "?"; an empty set prints no
    // prefix, and PRESENTABLE text always drops the prefix.
    String prefix = myDecorations.contains(TypeDecoration.NULLABLE) ? "?" : myDecorations.contains(TypeDecoration.NOT_NULLABLE) ? "!" : "";
    return (format == TypeTextFormat.PRESENTABLE ? "" : prefix) + myType.getTypeText(format);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    myType.accept(visitor);
  }
}
