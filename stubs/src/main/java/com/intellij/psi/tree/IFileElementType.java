// Stand-in for the host's file root element type.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IFileElementType extends ILazyParseableElementType {
  public IFileElementType(Language language) {
    this("FILE", language);
  }

  public IFileElementType(String debugName, Language language) {
    super(debugName, language);
  }

  protected IFileElementType(String debugName, Language language, boolean register) {
    super(debugName, language, register);
  }
}
