// Stand-in for the host's single-language view provider: a manager, a file and its text (read from the file, or given).
package com.intellij.psi;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SingleRootFileViewProvider implements FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private final CharSequence myText;
  private final List<PsiFile> myFiles = new ArrayList<>();

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file) {
    this(manager, file, null);
  }

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, CharSequence text) {
    myManager = manager;
    myFile = file;
    myText = text;
  }

  /** A provider of text in the given language (e.g. one dialect of a language family). */
  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, CharSequence text, com.intellij.lang.Language language) {
    this(manager, file, text);
    myLanguage = language;
  }

  private com.intellij.lang.Language myLanguage;

  @Override
  public com.intellij.lang.Language getBaseLanguage() {
    return myLanguage;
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
  public CharSequence getContents() {
    if (myText != null) return myText;
    try {
      return myFile == null ? "" : VfsUtilCore.loadText(myFile);
    }
    catch (IOException e) {
      return "";
    }
  }

  /** Called by the file built over this provider. */
  public void addFile(PsiFile file) {
    myFiles.add(file);
  }

  @Override
  public List<PsiFile> getAllFiles() {
    return myFiles;
  }

  /** Whether the file is too large for code insight: no limit here. */
  public static boolean isTooLargeForIntelligence(VirtualFile file) {
    return false;
  }
}
