// Stand-in for the host's IStubElementType: an element type whose nodes may be kept as stubs; plain.
package com.intellij.psi.stubs;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

public abstract class IStubElementType<StubT, PsiT> extends IElementType {
  protected IStubElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public String getExternalId() {
    return getLanguage().getID() + "." + this;
  }
}
