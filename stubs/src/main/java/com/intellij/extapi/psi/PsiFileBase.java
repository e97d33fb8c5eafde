// Stand-in for the host's PsiFileBase: a PSI file over a view provider; its tree is built, when first asked for, by the language's parser definition from the provider's text or the document text last committed (or is of the content type set on it, or holds one lazily parsed node of the content type given to init).
package com.intellij.extapi.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public abstract class PsiFileBase extends PsiFileImpl {
  private final Language myLanguage;
  private CompositeElement myTree;
  private long myModificationStamp;
  private IElementType myFileElementType;
  private ILazyParseableElementType myHolderType;
  private CharSequence myCommittedText;

  protected PsiFileBase(FileViewProvider viewProvider, Language language) {
    super(null, null, viewProvider);
    // A provider whose language is a kind of the given one (a dialect) gives the file that language.
    Language base = viewProvider instanceof SingleRootFileViewProvider ? viewProvider.getBaseLanguage() : null;
    myLanguage = base != null && language != null && base.isKindOf(language) ? base : language;
    if (viewProvider instanceof SingleRootFileViewProvider) ((SingleRootFileViewProvider)viewProvider).addFile(this);
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  /** The file's tree is a node of the element type holding one node of the content type, whose text is parsed when first needed. */
  protected void init(IElementType elementType, IElementType contentElementType) {
    myFileElementType = elementType;
    myHolderType = (ILazyParseableElementType)contentElementType;
  }

  @Override
  public synchronized CompositeElement getTreeElement() {
    if (getContentElementType() != null) return super.getTreeElement();
    if (myTree == null && myHolderType != null) {
      myTree = new FileElement(myFileElementType);
      myTree.rawAddChildren((TreeElement)myHolderType.createLazyNode(getContents()));
      myTree.setPsi(this);
    }
    if (myTree == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
      PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(getProject()), getContents());
      // a parse for completion collects the variants at the caret: the file carries the completion state
      builder.putUserDataUnprotected(com.intellij.lang.parser.GeneratedParserUtilBase.COMPLETION_STATE_KEY,
                                     getUserData(com.intellij.lang.parser.GeneratedParserUtilBase.COMPLETION_STATE_KEY));
      myTree = (CompositeElement)definition.createParser(getProject()).parse(definition.getFileNodeType(), builder);
      myTree.setPsi(this);
    }
    return myTree;
  }

  /** The text the tree is built from: the last committed document text, else the provider's. */
  private CharSequence getContents() {
    return myCommittedText != null ? myCommittedText : getViewProvider().getContents();
  }

  /** A document's commit: the tree is built again from the document's text. */
  public synchronized void commit(CharSequence text) {
    myCommittedText = text;
    myTree = null;
    myModificationStamp++;
  }

  /** Called when the tree changes: the document kept for the file (an editor's) gets the file's text. */
  public void subtreeChanged() {
    myModificationStamp++;
    VirtualFile file = isPhysical() ? getVirtualFile() : null;
    com.intellij.openapi.editor.Document document = file == null ? null : com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getCachedDocument(file);
    if (document != null) document.setText(getText());
  }

  @Override
  public long getModificationStamp() {
    return myModificationStamp;
  }

  @Override
  public boolean isPhysical() {
    VirtualFile file = getVirtualFile();
    return file != null && file.isInLocalFileSystem();
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByClass(Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }
}
