package org.jetbrains.plugins.less.psi.stubs.impl;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStub;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import org.jetbrains.plugins.less.psi.LESSMixin;

/** What the index keeps of a mixin: its full name and whether it takes arguments. */
public class LessMixinStub extends StubBase<LESSMixin> implements NamedStub<LESSMixin> {
  private final String myFullName;
  private final boolean myHasArguments;

  public LessMixinStub(StubElement parent, IStubElementType elementType, String fullName, boolean hasArguments) {
    super(parent, elementType);
    myFullName = fullName;
    myHasArguments = hasArguments;
  }

  public String getFullName() {
    return myFullName;
  }

  /** The name without its '.' or '#'. */
  @Override
  public String getName() {
    return myFullName.isEmpty() ? myFullName : myFullName.substring(1);
  }

  public boolean hasArguments() {
    return myHasArguments;
  }
}
