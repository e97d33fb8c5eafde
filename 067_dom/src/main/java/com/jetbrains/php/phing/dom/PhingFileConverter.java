/*
 * Converts a path in a Phing build file to the PSI file or directory it names, and converts an
 * item back to its absolute path. Relative paths are resolved from the folder that holds the build
 * file.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

/**
 * A file named by its path from the build file's folder, or by an absolute path.
 */
public class PhingFileConverter extends Converter<PsiFileSystemItem> {
  @Override
  public PsiFileSystemItem fromString(String s, ConvertContext context) {
    XmlFile buildFile = context.getFile();
    PsiDirectory directory = buildFile == null ? null : buildFile.getContainingDirectory();
    // A build file without a containing directory resolves nothing, even for an absolute path.
    if (directory == null) return null;
    // Whether a path is absolute is decided by java.io.File, so the host system's path rules
    // apply.
    VirtualFile file = new java.io.File(s).isAbsolute() ? LocalFileSystem.getInstance().findFileByPath(s)
                                                         : directory.getVirtualFile().findFileByRelativePath(s);
    if (file == null) return null;
    PsiManager manager = buildFile.getManager();
    // A directory comes back as a PsiDirectory and anything else as a PsiFile.
    return file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file);
  }

  @Override
  public String toString(PsiFileSystemItem item, ConvertContext context) {
    // Writing always produces an absolute path, so a value read as a relative path is written back
    // absolute.
    return item == null || item.getVirtualFile() == null ? null : item.getVirtualFile().getPath();
  }
}
