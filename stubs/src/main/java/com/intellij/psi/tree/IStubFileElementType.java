// Stand-in for the host's file element type whose files may have stub trees: every file may, built by the default builder.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.StubBuilder;
import com.intellij.psi.stubs.DefaultStubBuilder;

public class IStubFileElementType extends IFileElementType {
  public IStubFileElementType(Language language) {
    super(language);
  }

  public IStubFileElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public boolean shouldBuildStubFor(VirtualFile file) {
    return true;
  }

  public String getExternalId() {
    return getLanguage().getID() + ".FILE";
  }

  public int getStubVersion() {
    return 0;
  }

  public StubBuilder getBuilder() {
    return new DefaultStubBuilder();
  }
}
