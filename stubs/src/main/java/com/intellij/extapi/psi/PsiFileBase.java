// Stand-in for the host's PsiFileBase: a PSI file over a view provider; its tree is built, when first asked for, by the language's parser definition from the provider's text.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public abstract class PsiFileBase extends UserDataHolderBase implements PsiFile {
  private final FileViewProvider myViewProvider;
  private final Language myLanguage;
  private CompositeElement myTree;
  private long myModificationStamp;

  protected PsiFileBase(FileViewProvider viewProvider, Language language) {
    myViewProvider = viewProvider;
    // A provider whose language is a kind of the given one (a dialect) gives the file that language.
    Language base = viewProvider instanceof SingleRootFileViewProvider ? viewProvider.getBaseLanguage() : null;
    myLanguage = base != null && language != null && base.isKindOf(language) ? base : language;
    if (viewProvider instanceof SingleRootFileViewProvider) ((SingleRootFileViewProvider)viewProvider).addFile(this);
  }

  @Override
  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public synchronized ASTNode getNode() {
    if (myTree == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
      PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(getProject()), myViewProvider.getContents());
      myTree = (CompositeElement)definition.createParser(getProject()).parse(definition.getFileNodeType(), builder);
      myTree.setPsi(this);
    }
    return myTree;
  }

  @Override
  public com.intellij.psi.PsiDirectory getContainingDirectory() {
    VirtualFile file = getVirtualFile();
    return file == null || file.getParent() == null || getManager() == null ? null : getManager().findDirectory(file.getParent());
  }

  /** Called when the tree changes. */
  public void subtreeChanged() {
    myModificationStamp++;
  }

  @Override
  public long getModificationStamp() {
    return myModificationStamp;
  }

  @Override
  public PsiManager getManager() {
    return myViewProvider.getManager();
  }

  @Override
  public Project getProject() {
    PsiManager manager = getManager();
    return manager == null ? null : manager.getProject();
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myViewProvider.getVirtualFile();
  }

  @Override
  public String getName() {
    VirtualFile file = getVirtualFile();
    return file == null ? null : file.getName();
  }

  @Override
  public boolean isPhysical() {
    VirtualFile file = getVirtualFile();
    return file != null && file.isInLocalFileSystem();
  }

  @Override
  public String getText() {
    return getNode().getText();
  }

  @Override
  public int getTextLength() {
    return getNode().getTextLength();
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(0, getTextLength());
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiElement[] getChildren() {
    return SharedImplUtil.getChildren(getNode());
  }

  @Override
  public PsiElement getFirstChild() {
    return SharedImplUtil.getFirstChild(getNode());
  }

  @Override
  public PsiElement getLastChild() {
    return SharedImplUtil.getLastChild(getNode());
  }

  @Override
  public PsiElement findElementAt(int offset) {
    return SharedImplUtil.findElementAt(getNode(), offset);
  }

  @Override
  public void acceptChildren(PsiElementVisitor visitor) {
    SharedImplUtil.acceptChildren(getNode(), visitor);
  }

  /** The first child of the class, or null. */
  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child : getChildren()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByClass(Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getName();
  }

  public com.intellij.psi.stubs.StubElement getStub() {
    return null;
  }

  /** Drops what the file has computed from its tree. */
  public void clearCaches() {
  }
}
