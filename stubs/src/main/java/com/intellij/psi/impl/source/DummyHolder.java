// Stand-in for the host's DummyHolder: a file that holds elements made outside any file; its root node is empty until filled.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.FileElement;

public class DummyHolder extends UserDataHolderBase implements PsiFile {
  private final PsiManager myManager;
  private final PsiElement myContext;
  private final FileElement myTree = new FileElement(TokenType.DUMMY_HOLDER);

  public DummyHolder(PsiManager manager, PsiElement context) {
    myManager = manager;
    myContext = context;
    myTree.setPsi(this);
  }

  private PsiFile myOriginalFile;

  public DummyHolder(PsiManager manager, PsiElement context, com.intellij.lang.Language language) {
    // The language argument is ignored here, whereas the host's holder keeps it and reports it as
    // its language.
    this(manager, context);
  }

  public void setOriginalFile(PsiFile originalFile) {
    myOriginalFile = originalFile;
  }

  @Override
  public PsiFile getOriginalFile() {
    return myOriginalFile != null ? myOriginalFile : this;
  }

  public FileElement getTreeElement() {
    return myTree;
  }

  @Override
  public ASTNode getNode() {
    return myTree;
  }

  @Override
  public PsiManager getManager() {
    return myManager;
  }

  @Override
  public Project getProject() {
    return myManager == null ? null : myManager.getProject();
  }

  @Override
  public PsiElement getContext() {
    return myContext;
  }

  @Override
  public String getText() {
    return myTree.getText();
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }
}
