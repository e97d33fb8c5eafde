// Stand-in for the host's PSI of a file without a language (an image, any binary file): no text or tree; the file itself, deleted from the disk.
package com.intellij.psi.impl.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.IncorrectOperationException;

import java.io.IOException;
import java.nio.file.Files;

public class PsiBinaryFileImpl extends UserDataHolderBase implements PsiFile {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public PsiBinaryFileImpl(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @Override
  public String getName() {
    return myFile.getName();
  }

  @Override
  public PsiManager getManager() {
    return myManager;
  }

  @Override
  public Project getProject() {
    return myManager.getProject();
  }

  @Override
  public PsiDirectory getContainingDirectory() {
    return myManager.findDirectory(myFile.getParent());
  }

  @Override
  public PsiDirectory getParent() {
    return getContainingDirectory();
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public boolean isValid() {
    return myFile.isValid();
  }

  @Override
  public boolean isPhysical() {
    return myFile.isInLocalFileSystem();
  }

  @Override
  public void delete() {
    try {
      // Deletes the disk file directly through java.nio rather than through the virtual file
      // system as IntelliJ's PSI files do, so no VFS event follows, and a file already gone raises
      // nothing.
      Files.deleteIfExists(VfsUtilCore.virtualToIoFile(myFile).toPath());
    }
    catch (IOException e) {
      throw new IncorrectOperationException(e.getMessage());
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiBinaryFileImpl && ((PsiBinaryFileImpl)o).myFile.equals(myFile);
  }

  @Override
  public int hashCode() {
    return myFile.hashCode();
  }

  @Override
  public String toString() {
    return "PsiBinaryFile:" + myFile.getName();
  }
}
