// Stand-in for the host's PSI directory: a directory of the file system (its files and subdirectories as PSI), which makes files on the disk; two of the same directory are equal.
package com.intellij.psi.impl.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.IncorrectOperationException;

public class PsiDirectoryImpl extends UserDataHolderBase implements PsiDirectory {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public PsiDirectoryImpl(PsiManager manager, VirtualFile file) {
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
  public PsiDirectory getParentDirectory() {
    return myManager.findDirectory(myFile.getParent());
  }

  @Override
  public PsiDirectory[] getSubdirectories() {
    java.util.List<PsiDirectory> result = new java.util.ArrayList<>();
    for (VirtualFile child : myFile.getChildren()) {
      if (child.isDirectory()) result.add(myManager.findDirectory(child));
    }
    return result.toArray(PsiDirectory.EMPTY_ARRAY);
  }

  @Override
  public PsiFile[] getFiles() {
    java.util.List<PsiFile> result = new java.util.ArrayList<>();
    for (VirtualFile child : myFile.getChildren()) {
      PsiFile file = child.isDirectory() ? null : myManager.findFile(child);
      if (file != null) result.add(file);
    }
    return result.toArray(PsiFile.EMPTY_ARRAY);
  }

  @Override
  public boolean isPhysical() {
    return myFile.isInLocalFileSystem();
  }

  /** Makes the empty file on the disk (there must be none of the name) and gives its PSI. */
  @Override
  public PsiFile createFile(String name) {
    java.io.File file = new java.io.File(VfsUtilCore.virtualToIoFile(myFile), name);
    try {
      // Creates the file on the disk with java.nio rather than through the virtual file system as
      // IntelliJ does; a taken name or any other IO failure reaches the caller as
      // IncorrectOperationException carrying the IO error.
      java.nio.file.Files.createFile(file.toPath());
    }
    catch (java.io.IOException e) {
      throw new IncorrectOperationException("cannot create " + file + ": " + e);
    }
    return myManager.findFile(LocalFileSystem.getInstance().findFileByIoFile(file));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiDirectoryImpl && ((PsiDirectoryImpl)o).myFile.equals(myFile);
  }

  @Override
  public int hashCode() {
    return myFile.hashCode();
  }

  @Override
  public String toString() {
    return "PsiDirectory:" + myFile.getPath();
  }
}
