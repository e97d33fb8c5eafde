package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

public interface JSAttributeListStub extends JSStubElement<JSAttributeList> {
  /** Whether the stored list has the modifier; a stub that stores no modifiers has none. */
  default boolean hasModifier(JSAttributeList.ModifierType modifier) {
    return false;
  }
}
