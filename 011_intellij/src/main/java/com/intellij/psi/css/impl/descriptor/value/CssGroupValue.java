package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Grammar node: children combined by the type; repetitions of the group are parted by the separator, if any. */
public class CssGroupValue extends CssValueDescriptorImpl {
  public enum Type {
    /** all children, in order */
    ALL,
    /** all children, in any order */
    AND,
    /** one or more children, in any order */
    ANY,
    /** exactly one child */
    OR
  }

  private final Type myType;
  private final List<CssValueDescriptor> myChildren = new ArrayList<>();
  private final CssValueDescriptor mySeparator;

  public CssGroupValue(Type type, CssValueDescriptor separator, int minOccur, int maxOccur) {
    this("", type, separator, minOccur, maxOccur);
  }

  public CssGroupValue(String presentableName, Type type, CssValueDescriptor separator, int minOccur, int maxOccur) {
    super(presentableName, minOccur, maxOccur);
    myType = type;
    mySeparator = separator;
  }

  public CssGroupValue addChild(CssValueDescriptor child) {
    myChildren.add(child);
    if (child instanceof CssValueDescriptorImpl) ((CssValueDescriptorImpl)child).setParent(this);
    return this;
  }

  public Type getType() {
    return myType;
  }

  public Collection<CssValueDescriptor> getChildren() {
    return myChildren;
  }

  public CssValueDescriptor getValuesSeparator() {
    return mySeparator;
  }

  @Override
  public void accept(CssValueDescriptorVisitorImpl visitor) {
    visitor.visitGroupValue(this);
  }
}
