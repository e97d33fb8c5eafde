// Stand-in for the host's FileReference: one part of a path; it resolves to the files or directories of that name in its contexts.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.PsiFileSystemItemProcessor;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ArrayList;

public class FileReference implements PsiFileReference {
  private final FileReferenceSet myFileReferenceSet;
  private final TextRange myRange;
  private final int myIndex;
  private final String myText;

  public FileReference(FileReferenceSet fileReferenceSet, TextRange range, int index, String text) {
    myFileReferenceSet = fileReferenceSet;
    myRange = range;
    myIndex = index;
    myText = text;
  }

  public String getText() {
    return myText;
  }

  public int getIndex() {
    return myIndex;
  }

  public FileReferenceSet getFileReferenceSet() {
    return myFileReferenceSet;
  }

  public boolean isLast() {
    return myIndex == myFileReferenceSet.getAllReferences().length - 1;
  }

  @Override
  public PsiElement getElement() {
    return myFileReferenceSet.getElement();
  }

  @Override
  public TextRange getRangeInElement() {
    return myRange;
  }

  @Override
  public String getCanonicalText() {
    return myText;
  }

  @Override
  public boolean isSoft() {
    return myFileReferenceSet.isSoft();
  }

  /** The default contexts for the first part, what the part before resolved to for the others. */
  protected Collection<PsiFileSystemItem> getContexts() {
    if (myIndex == 0) return myFileReferenceSet.getDefaultContexts();
    List<PsiFileSystemItem> result = new ArrayList<>();
    for (ResolveResult r : myFileReferenceSet.getAllReferences()[myIndex - 1].multiResolve(false)) {
      if (r.getElement() instanceof PsiFileSystemItem) result.add((PsiFileSystemItem)r.getElement());
    }
    return result;
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    return innerResolve(myFileReferenceSet.isCaseSensitive(), getElement().getContainingFile());
  }

  protected ResolveResult[] innerResolve(boolean caseSensitive, PsiFile containingFile) {
    Collection<ResolveResult> result = new ArrayList<>();
    for (PsiFileSystemItem context : new LinkedHashSet<>(getContexts())) innerResolveInContext(getText(), context, result, caseSensitive);
    return result.toArray(ResolveResult.EMPTY_ARRAY);
  }

  /** The first target. */
  @Override
  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 0 ? null : results[0].getElement();
  }

  /** "." is the context, ".." its parent directory, a name the context directory's child of that name. */
  protected void innerResolveInContext(String text, PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
    PsiFileSystemItem target = null;
    if (text.equals(".")) {
      target = context;
    } else if (text.equals("..")) {
      target = context instanceof PsiDirectory ? ((PsiDirectory)context).getParentDirectory() : null;
    } else if (context instanceof PsiDirectory && context.getVirtualFile() != null) {
      for (VirtualFile child : context.getVirtualFile().getChildren()) {
        if (caseSensitive ? child.getName().equals(text) : child.getName().equalsIgnoreCase(text)) target = item(context, child);
      }
    }
    if (target != null) result.add(new PsiElementResolveResult(getOriginalFile(target)));
  }

  /** Hands the processor the context directory's children that it accepts by name. */
  protected void processVariants(PsiFileSystemItem context, PsiFileSystemItemProcessor processor) {
    if (!(context instanceof PsiDirectory) || context.getVirtualFile() == null) return;
    for (VirtualFile child : context.getVirtualFile().getChildren()) {
      if (!processor.acceptItem(child.getName(), child.isDirectory())) continue;
      PsiFileSystemItem item = item(context, child);
      if (item != null && !processor.execute(item)) return;
    }
  }

  private static PsiFileSystemItem item(PsiFileSystemItem context, VirtualFile file) {
    PsiManager manager = context.getManager();
    return file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file);
  }

  /** The files and folders of the contexts that the set's completion filter accepts, as lookup items. */
  @Override
  public Object[] getVariants() {
    List<Object> result = new ArrayList<>();
    for (PsiFileSystemItem context : new LinkedHashSet<>(getContexts())) {
      processVariants(context, new PsiFileSystemItemProcessor() {
        @Override
        public boolean acceptItem(String name, boolean isDirectory) {
          return true;
        }

        @Override
        public boolean execute(PsiFileSystemItem item) {
          if (myFileReferenceSet.getReferenceCompletionFilter().value(item)) result.add(createLookupItem(item));
          return true;
        }
      });
    }
    return result.toArray();
  }

  protected Object createLookupItem(PsiElement candidate) {
    PsiFileSystemItem item = (PsiFileSystemItem)candidate;
    return FileInfoManager.getFileLookupItem(item, item.getName(), null);
  }

  /** The message for a part that resolves to nothing. */
  public String getUnresolvedMessagePattern() {
    return "Cannot resolve file '" + getCanonicalText() + "'";
  }

  /** Writes the new name in place of this part's text. */
  @Override
  public PsiElement handleElementRename(String newElementName) {
    return rename(newElementName);
  }

  /** The name of the file a create-file fix would make for this part: its text. */
  public String getFileNameToCreate() {
    return myText;
  }

  /** Writes the new name in place of this part's text, through the element's manipulator. */
  protected PsiElement rename(String newElementName) {
    PsiElement element = getElement();
    com.intellij.psi.ElementManipulator<PsiElement> manipulator = com.intellij.psi.ElementManipulators.getManipulator(element);
    if (manipulator == null) throw new com.intellij.util.IncorrectOperationException("no manipulator for " + element);
    return manipulator.handleContentChange(element, myRange, newElementName);
  }

  /** Writes the text in place of this part's text. */
  protected PsiElement fixRefText(String text) {
    return rename(text);
  }

  protected static PsiFileSystemItem getOriginalFile(PsiFileSystemItem element) {
    return element instanceof PsiFile ? ((PsiFile)element).getOriginalFile() : element;
  }
}
