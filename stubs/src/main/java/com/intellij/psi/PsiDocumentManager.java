// Stand-in for the host's document-to-PSI sync: markup files have documents here whose changes reach the PSI at once; committing all documents builds an open file's tree again from its changed document; a file's document (the document manager's) leads to the file's PSI.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.ILazyParseableElementType;

public class PsiDocumentManager {
  private final Project myProject;

  private PsiDocumentManager(Project project) {
    myProject = project;
  }

  public static PsiDocumentManager getInstance(Project project) {
    return new PsiDocumentManager(project);
  }

  /** An open file's document, where its text differs from the file's tree, is committed: the tree is built from it. */
  public void commitAllDocuments() {
    for (com.intellij.openapi.vfs.VirtualFile file : com.intellij.openapi.fileEditor.FileEditorManager.getInstance(myProject).getOpenFiles()) {
      com.intellij.openapi.editor.Document document = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getCachedDocument(file);
      PsiFile psi = document == null ? null : PsiManager.getInstance(myProject).findFile(file);
      if (psi instanceof com.intellij.extapi.psi.PsiFileBase && !psi.getText().equals(document.getText())) ((com.intellij.extapi.psi.PsiFileBase)psi).commit(document.getText());
    }
  }

  /** The file a document that keeps user data was made for (a console's input, say). */
  public static final com.intellij.openapi.util.Key<PsiFile> FILE_OF_DOCUMENT = com.intellij.openapi.util.Key.create("FILE_OF_DOCUMENT");

  /** The file of a markup file's document, or the one a document was made for, or the PSI of a file's document (its file's, in the project). */
  public PsiFile getPsiFile(com.intellij.openapi.editor.Document document) {
    if (document instanceof FileDocument) return ((FileDocument)document).myFile;
    PsiFile file = document.getUserData(FILE_OF_DOCUMENT);
    return file != null ? file : PsiManager.getInstance(myProject).findFile(com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getFile(document));
  }

  /** A markup file's document (below); other files have none here. */
  public com.intellij.openapi.editor.Document getDocument(PsiFile file) {
    return file instanceof com.intellij.psi.xml.XmlFile ? getDocument((com.intellij.psi.xml.XmlFile)file) : null;
  }

  /** A markup file's document: its text, where a replaced range is parsed into the file at once (so nothing waits for a commit); null for a file without a lazily parsed tree. */
  public com.intellij.openapi.editor.Document getDocument(com.intellij.psi.xml.XmlFile file) {
    return file instanceof PsiFileImpl && ((PsiFileImpl)file).getContentElementType() instanceof ILazyParseableElementType
           ? new FileDocument((PsiFileImpl)file) : null;
  }

  private static final class FileDocument implements com.intellij.openapi.editor.Document {
    private final PsiFileImpl myFile;

    FileDocument(PsiFileImpl file) {
      myFile = file;
    }

    @Override
    public String getText() {
      return myFile.getText();
    }

    @Override
    public int getLineStartOffset(int line) {
      return new DocumentImpl(getText()).getLineStartOffset(line);
    }

    @Override
    public int getLineEndOffset(int line) {
      return new DocumentImpl(getText()).getLineEndOffset(line);
    }

    @Override
    public void insertString(int offset, CharSequence text) {
      replaceString(offset, offset, text);
    }

    /** The file's tree gets the children of the changed text, parsed as the file's content. */
    @Override
    public void replaceString(int startOffset, int endOffset, CharSequence text) {
      String old = getText();
      CompositeElement root = myFile.getTreeElement();
      LazyParseableElement parsed = new LazyParseableElement(root.getElementType(), old.substring(0, startOffset) + text + old.substring(endOffset));
      parsed.setPsi(myFile);
      ASTNode first = parsed.getFirstChildNode();
      for (ASTNode child = root.getFirstChildNode(); child != null; child = root.getFirstChildNode()) root.removeChild(child);
      if (first != null) root.rawAddChildren((TreeElement)first);
      SharedImplUtil.treeChanged(root);
    }
  }

  /** Changes reach the PSI at once here, so no document waits for a commit. */
  public boolean isUncommited(com.intellij.openapi.editor.Document document) {
    return false;
  }

  public void commitDocument(com.intellij.openapi.editor.Document document) {
  }

  /** The stand-in keeps documents and PSI apart: nothing is postponed. */
  public void doPostponedOperationsAndUnblockDocument(com.intellij.openapi.editor.Document document) {
  }
}
