// Stand-in for the host's StubBase: a stub with its parent, children and element type.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

/**
 * getPsi stays null here; the platform's StubBase returns the stub's PSI element.
 */
public abstract class StubBase<T extends PsiElement> implements StubElement<T> {
  private final StubElement myParent;
  private final IStubElementType myElementType;
  private final List<StubElement> myChildren = new ArrayList<>();

  protected StubBase() {
    this(null, null);
  }

  @SuppressWarnings("unchecked")
  protected StubBase(StubElement parent, IStubElementType elementType) {
    myParent = parent;
    myElementType = elementType;
    if (parent instanceof StubBase) ((StubBase<?>)parent).myChildren.add(this);
  }

  @Override
  public StubElement getParentStub() {
    return myParent;
  }

  @Override
  public List<StubElement> getChildrenStubs() {
    return myChildren;
  }

  public IStubElementType getStubType() {
    return myElementType;
  }
}
