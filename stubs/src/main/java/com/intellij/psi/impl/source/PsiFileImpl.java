// Stand-in for the host's PSI file implementation: files here have no stub trees; a file made over a view provider has a tree of its content type, parsed from the provider's text when first asked for.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

public abstract class PsiFileImpl extends UserDataHolderBase implements PsiFile {
  private IElementType myElementType;
  private IElementType myContentElementType;
  private FileViewProvider myViewProvider;
  private CompositeElement myTree;
  private PsiFile myOriginalFile;
  private PsiElement myContext;

  protected PsiFileImpl() {
  }

  protected PsiFileImpl(IElementType elementType, IElementType contentElementType, FileViewProvider provider) {
    myElementType = elementType;
    myContentElementType = contentElementType;
    myViewProvider = provider;
  }

  public StubElement getStub() {
    return null;
  }

  @Override
  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  /** The root type of the file's tree; a tree already built is dropped. */
  public void setContentElementType(IElementType contentElementType) {
    myContentElementType = contentElementType;
    myTree = null;
  }

  public IElementType getContentElementType() {
    return myContentElementType;
  }

  @Override
  public Language getLanguage() {
    return myElementType == null ? null : myElementType.getLanguage();
  }

  /** The file's root node: a lazy node of the content type over the provider's text (made by the language's node factory, if it makes one). */
  public synchronized CompositeElement getTreeElement() {
    if (myTree == null && myContentElementType != null) {
      CharSequence text = myViewProvider.getContents();
      ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(myContentElementType.getLanguage());
      CompositeElement tree = factory == null || !(myContentElementType instanceof ILazyParseableElementType) ? null
                              : factory.createLazy((ILazyParseableElementType)myContentElementType, text);
      myTree = tree != null ? tree : new FileElement(myContentElementType, text);
      myTree.setPsi(this);
    }
    return myTree;
  }

  @Override
  public ASTNode getNode() {
    return getTreeElement();
  }

  @Override
  public PsiManager getManager() {
    return myViewProvider == null ? null : myViewProvider.getManager();
  }

  @Override
  public Project getProject() {
    PsiManager manager = getManager();
    return manager == null ? null : manager.getProject();
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myViewProvider == null ? null : myViewProvider.getVirtualFile();
  }

  @Override
  public com.intellij.psi.PsiDirectory getContainingDirectory() {
    VirtualFile file = getVirtualFile();
    return file == null || file.getParent() == null || getManager() == null ? null : getManager().findDirectory(file.getParent());
  }

  @Override
  public String getName() {
    VirtualFile file = getVirtualFile();
    return file == null ? null : file.getName();
  }

  @Override
  public PsiElement getContext() {
    return myContext;
  }

  /** The element the file is injected into. */
  public void setContext(PsiElement context) {
    myContext = context;
  }

  @Override
  public PsiFile getOriginalFile() {
    return myOriginalFile != null ? myOriginalFile : this;
  }

  public void setOriginalFile(PsiFile originalFile) {
    myOriginalFile = originalFile.getOriginalFile();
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

  /** The reference of the element at the offset or of the nearest element above it that has one. */
  @Override
  public com.intellij.psi.PsiReference findReferenceAt(int offset) {
    for (PsiElement e = findElementAt(offset); e != null && e != this; e = e.getParent()) {
      com.intellij.psi.PsiReference reference = e.getReference();
      if (reference != null) return reference;
    }
    return null;
  }

  @Override
  public void acceptChildren(PsiElementVisitor visitor) {
    SharedImplUtil.acceptChildren(getNode(), visitor);
  }

  @Override
  public boolean isPhysical() {
    return myViewProvider != null && myViewProvider.isPhysical();
  }

  /** Drops what was computed from the tree. */
  public void clearCaches() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getName();
  }

  /** The first child of the class, or null. */
  public <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child : getChildren()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }
}
