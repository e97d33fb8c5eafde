// Stand-in for the host's view provider of a file with PSI roots in several languages: each language's root is made once, the base language's by its parser definition, the others by an overriding createFile; the text is the file's.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MultiplePsiFilesPerDocumentFileViewProvider implements FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private final boolean myPhysical;
  private final Map<Language, PsiFile> myRoots = new ConcurrentHashMap<>();

  public MultiplePsiFilesPerDocumentFileViewProvider(PsiManager manager, VirtualFile virtualFile, boolean physical) {
    myManager = manager;
    myFile = virtualFile;
    myPhysical = physical;
  }

  @Override
  public PsiManager getManager() {
    return myManager;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @Override
  public boolean isPhysical() {
    return myPhysical;
  }

  @Override
  public CharSequence getContents() {
    if (myFile instanceof LightVirtualFile) return ((LightVirtualFile)myFile).getContent();
    try {
      return myFile == null ? "" : VfsUtilCore.loadText(myFile);
    }
    catch (IOException e) {
      return "";
    }
  }

  @Override
  public abstract Language getBaseLanguage();

  @Override
  public abstract Set<Language> getLanguages();

  @Override
  public PsiFile getPsi(Language target) {
    if (!getLanguages().contains(target)) return null;
    PsiFile file = myRoots.get(target);
    if (file == null) {
      file = createFile(target);
      if (file != null) myRoots.put(target, file);
    }
    return file;
  }

  /** As the host's: only the base language's root comes from its parser definition; a subclass makes the others. */
  protected PsiFile createFile(Language lang) {
    if (lang != getBaseLanguage()) return null;
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);
    return definition == null ? null : definition.createFile(this);
  }

  @Override
  public List<PsiFile> getAllFiles() {
    List<PsiFile> result = new ArrayList<>();
    for (Language language : getLanguages()) {
      PsiFile file = getPsi(language);
      if (file != null) result.add(file);
    }
    return result;
  }

  /** A provider of the same kind over the copy. */
  protected abstract MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile copy);

  /** After the file's text was read again. */
  public void contentsSynchronized() {
  }

  /** Drops the root of the language. */
  protected void removeFile(Language language) {
    myRoots.remove(language);
  }

  /** Before the file's text is read again: the roots are made anew. */
  public void beforeContentsSynchronized() {
    myRoots.clear();
  }
}
