/*
 * Resolves a reference's text as a file name inside library directories that each subclass
 * supplies through getLibraries. Resolution looks the name up in every library and may return
 * several files. Completion offers each library's files, where the first file of a given name
 * wins, plus by default the libraries' subdirectories. Both paths call getLibraries afresh, so
 * they reflect whatever it returns at that moment.
 */
package com.intellij.jsf.references;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class JsfResourceNameReference<T extends PsiElement> extends PsiPolyVariantReferenceBase implements EmptyResolveMessageProvider {
  private PsiElement myLibraryAttr = null;

  private String myLibraryName;

  public JsfResourceNameReference(final T psiElement) {
    super(psiElement);
  }

  public JsfResourceNameReference(final PsiElement element, final TextRange textRange, final boolean soft) {
    super(element, textRange, soft);
  }

  /**
   * Reports the reference as hard even when the three-argument constructor was given soft as true,
   * so a name that resolves to nothing is reported with the message from
   * getUnresolvedMessagePattern.
   */
  public boolean isSoft() {
    return false;
  }

  @NotNull
  public Object[] getVariants() {
    final Set<PsiFileSystemItem> items = getFileVariants();

    // Subdirectories skip the name check used for files, so equally named subfolders in two
    // libraries are both offered.
    if (isCompleteSubDirectories()){
      for (PsiDirectory psiDirectory : getLibraries()) {
        ContainerUtil.addAll(items, psiDirectory.getSubdirectories());
      }
    }

    return ArrayUtil.toObjectArray(items);
  }

  protected boolean isCompleteSubDirectories() {
    return true;
  }

  protected Set<PsiFileSystemItem> getFileVariants() {
    final Set<PsiFileSystemItem> variants = new HashSet<PsiFileSystemItem>();
    // Names are tracked apart from the item set because two files named logo.png in two libraries
    // are distinct PSI files and would otherwise both stay in variants.
    final Set<String> addedItems = new HashSet<String>();
final Collection<PsiDirectory> directories = getLibraries();
for (PsiDirectory directory1: directories) {
final PsiDirectory directory = directory1;
final PsiFile[] files = directory.getFiles();
for (PsiFile file1: files) {
final PsiFile file = file1;
// files with the same name in several libraries are offered only once
if(!addedItems.contains(file.getName())){
        variants.add(file);
        addedItems.add(file.getName());
      }
    }

}
    return variants;
  }


  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode){
    // If the name exists in two libraries, both files come back as separate results; with no match
    // or no libraries the result is an empty array.
    final Collection<PsiDirectory> libraries = getLibraries();
    final String name = getValue();
    final Set<ResolveResult> resolvResultSet = new HashSet<ResolveResult>();

    for (PsiDirectory psiDirectory : libraries) {
      PsiFile psiFile = psiDirectory.findFile(name);

      if (psiFile != null) {
        resolvResultSet.add(new PsiElementResolveResult(psiFile));
      }
    }

    return resolvResultSet.toArray(new ResolveResult[resolvResultSet.size()]);
  }

  @NotNull
  public String getUnresolvedMessagePattern() {
    return FacesBundle.message("cannot.find.library.name");
  }

  public abstract Set<PsiDirectory> getLibraries();
}
