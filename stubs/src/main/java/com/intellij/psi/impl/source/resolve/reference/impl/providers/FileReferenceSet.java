// Stand-in for the host's FileReferenceSet: a path split at '/' into one reference a part; the first part resolves in the default contexts (a path evaluator given as customization, else the file's directory, or for an absolute path the module's content roots), each later part in what the one before resolved to.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileReferenceSet {
  public static final Key<Function<PsiFile, Collection<PsiFileSystemItem>>> DEFAULT_PATH_EVALUATOR_OPTION = Key.create("DEFAULT_PATH_EVALUATOR");

  private final String myPathString;
  private final PsiElement myElement;
  private final int myStartInElement;
  private final boolean myCaseSensitive;
  private final Map<Key<?>, Object> myOptions = new HashMap<>();
  private final FileReference[] myReferences;

  public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider, boolean caseSensitive) {
    this(str, element, startInElement, provider, caseSensitive, true);
  }

  public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider, boolean caseSensitive,
                          boolean endingSlashNotAllowed) {
    myPathString = str;
    myElement = element;
    myStartInElement = startInElement;
    myCaseSensitive = caseSensitive;
    myReferences = reparse();
  }

  private FileReference[] reparse() {
    List<FileReference> references = new ArrayList<>();
    int start = isAbsolutePathReference() ? 1 : 0;
    while (start <= myPathString.length()) {
      int end = myPathString.indexOf('/', start);
      if (end < 0) end = myPathString.length();
      if (end > start || end < myPathString.length()) {
        references.add(createFileReference(new TextRange(myStartInElement + start, myStartInElement + end), references.size(),
                                           myPathString.substring(start, end)));
      }
      start = end + 1;
    }
    return references.toArray(new FileReference[0]);
  }

  public FileReference createFileReference(TextRange range, int index, String text) {
    return new FileReference(this, range, index, text);
  }

  public FileReference getReference(int index) {
    return getAllReferences()[index];
  }

  /** Whether a path may not end in a slash; it may here. */
  public boolean isEndingSlashNotAllowed() {
    // Always false in this stub, whatever endingSlashNotAllowed the constructor was given; the
    // host returns that constructor flag, which its five-argument constructor sets to true.
    return false;
  }

  public FileReference[] getAllReferences() {
    return myReferences;
  }

  public FileReference getLastReference() {
    return myReferences.length == 0 ? null : myReferences[myReferences.length - 1];
  }

  /** Which files and folders completion offers: all. */
  protected com.intellij.openapi.util.Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
    return item -> true;
  }

  public <T> void addCustomization(Key<T> key, T value) {
    myOptions.put(key, value);
  }

  public PsiElement getElement() {
    return myElement;
  }

  public String getPathString() {
    return myPathString;
  }

  public boolean isAbsolutePathReference() {
    return myPathString.startsWith("/");
  }

  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }

  protected boolean isSoft() {
    return false;
  }

  /** Where the first part of the path is looked up. */
  public Collection<PsiFileSystemItem> getDefaultContexts() {
    return computeDefaultContexts();
  }

  @SuppressWarnings("unchecked")
  public Collection<PsiFileSystemItem> computeDefaultContexts() {
    PsiFile file = myElement.getContainingFile();
    if (file == null) return Collections.emptyList();
    Function<PsiFile, Collection<PsiFileSystemItem>> evaluator = (Function<PsiFile, Collection<PsiFileSystemItem>>)myOptions.get(DEFAULT_PATH_EVALUATOR_OPTION);
    Collection<PsiFileSystemItem> contexts = evaluator == null ? null : evaluator.fun(file);
    if (contexts != null) return contexts;
    if (isAbsolutePathReference()) return getAbsoluteTopLevelDirLocations(file);
    PsiDirectory directory = file.getContainingDirectory();
    return directory == null ? Collections.emptyList() : Collections.singletonList(directory);
  }

  /** The content roots of the file's module. */
  public static Collection<PsiFileSystemItem> getAbsoluteTopLevelDirLocations(PsiFile file) {
    List<PsiFileSystemItem> result = new ArrayList<>();
    Module module = ModuleUtil.findModuleForPsiElement(file);
    if (module == null) return result;
    for (ContentEntry entry : ModuleRootManager.getInstance(module).getContentEntries()) {
      PsiDirectory directory = file.getManager().findDirectory(entry.getFile());
      if (directory != null) result.add(directory);
    }
    return result;
  }
}
