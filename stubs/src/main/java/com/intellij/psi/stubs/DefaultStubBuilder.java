// Stand-in for the host's default stub builder: builds no stubs.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiFile;
import com.intellij.psi.StubBuilder;

public class DefaultStubBuilder implements StubBuilder {
  @Override
  public StubElement buildStubTree(PsiFile file) {
    // This stub gives null, whereas the platform's builder returns a file stub with the stubs of
    // its elements.
    return null;
  }

  protected StubElement createStubForFile(PsiFile file) {
    return null;
  }

  protected StubElement buildStubTreeFor(com.intellij.lang.ASTNode root, StubElement parentStub) {
    return parentStub;
  }

  public boolean skipChildProcessingWhenBuildingStubs(com.intellij.lang.ASTNode parent, com.intellij.lang.ASTNode node) {
    return false;
  }
}
