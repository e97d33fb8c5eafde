package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.ProcessingContext;

import java.util.List;

/**
 * A union of types, written A|B.
 */
public class JSCompositeTypeImpl extends JSTypeBaseImpl {
  private final List<JSType> myTypes;

  public JSCompositeTypeImpl(JSTypeSource source, List<JSType> types) {
    super(source);
    myTypes = types;
  }

  public List<JSType> getTypes() {
    return myTypes;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    StringBuilder sb = new StringBuilder();
    for (JSType type : myTypes) {
      if (sb.length() > 0) sb.append('|');
      sb.append(type.getTypeText(format));
    }
    return sb.toString();
  }

  /** A type is assignable to a union when it is assignable to one of its members. */
  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    for (JSType member : myTypes) {
      if (member.isDirectlyAssignableType(type, context)) return true;
    }
    return false;
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (JSType type : myTypes) type.accept(visitor);
  }
}
