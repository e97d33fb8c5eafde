// Stand-in for the host's PSI file interface: members answer plainly.
package com.intellij.psi;

public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  default FileViewProvider getViewProvider() {
    return null;
  }

  default String getName() {
    return null;
  }

  default com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
    return null;
  }

  @Override
  default void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }

  default PsiDirectory getContainingDirectory() {
    return null;
  }

  /** A file's parent is its directory. */
  @Override
  default PsiDirectory getParent() {
    return getContainingDirectory();
  }

  default com.intellij.openapi.fileTypes.FileType getFileType() {
    com.intellij.openapi.vfs.VirtualFile file = getVirtualFile();
    return file == null ? com.intellij.openapi.fileTypes.UnknownFileType.INSTANCE : file.getFileType();
  }

  /** Grows with every change of the file's tree. */
  default long getModificationStamp() {
    return 0;
  }

  default PsiFile getOriginalFile() {
    return this;
  }
}
