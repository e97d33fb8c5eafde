/*
 * Resolves a Phing classname value to a PHP file and converts that file back to a classname.
 * Reading converts the value to a slash path and looks for path plus ".php" in a list of roots.
 * Writing takes the file's path relative to a root, joined with dots and without ".php". The roots
 * are the build file's own folder first, then each include path folder that exists. References are
 * built only for attribute values, by PhingPhpFileReferenceSet.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A PHP class named by its dotted path ("phing.tasks.MyTask"): the file of that path with ".php", under the build
 * file's folder or a folder of the PHP include path.
 */
public class PhingPhpClassConverter extends Converter<PsiFileSystemItem> implements CustomReferenceConverter<PsiFileSystemItem> {
  @Override
  public PsiFileSystemItem fromString(String s, ConvertContext context) {
    PsiFile file = context.getFile();
    // Conversion needs the containing file for both the project and the build file's folder;
    // without it the value resolves to null.
    return file == null ? null
                        : findPhpClass(PhingPhpFileReferenceSet.convertAttributeValueToPath(s), file.getProject(), file.getManager(), file);
  }

  @Override
  public String toString(PsiFileSystemItem item, ConvertContext context) {
    if (item == null) return null;
    VirtualFile file = item.getVirtualFile();
    PsiFile containingFile = context.getFile();
    // Without a virtual file or a containing file there are no roots to measure against, so the
    // plain item name is used.
    if (file == null || containingFile == null) return item.getName();
    for (VirtualFile root : getRoots(containingFile.getProject(), containingFile)) {
      // With '.' as the separator the relative path reads like phing.tasks.MyTask.php; removing
      // ".php" gives phing.tasks.MyTask. The first root that contains the file wins, and roots
      // that do not contain it give null.
      String path = VfsUtilCore.getRelativePath(file, root, '.');
      if (path != null && path.endsWith(".php")) return path.substring(0, path.length() - ".php".length());
    }
    return item.getName();
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue<PsiFileSystemItem> value, PsiElement element, ConvertContext context) {
    // Element text values and attributes with no text get no references.
    return value instanceof GenericAttributeValue && value.getStringValue() != null
           ? new PhingPhpFileReferenceSet((GenericAttributeValue)value).getAllReferences() : PsiReference.EMPTY_ARRAY;
  }

  /** The PHP file of the slash-separated class path, or null. */
  @Nullable
  public static PsiFileSystemItem findPhpClass(@NotNull String path, @NotNull Project project, @NotNull PsiManager manager,
                                               @Nullable PsiFile containingFile) {
    for (VirtualFile root : getRoots(project, containingFile)) {
      VirtualFile file = root.findFileByRelativePath(path + ".php");
      // Roots are tried in order, so a file beside the build file takes precedence over one found
      // on the include path. A directory that happens to be named with ".php" is skipped.
      if (file != null && !file.isDirectory()) return manager.findFile(file);
    }
    return null;
  }

  /** The folders a class path is relative to: the containing file's folder, then the include path. */
  private static List<VirtualFile> getRoots(@NotNull Project project, @Nullable PsiFile containingFile) {
    List<VirtualFile> roots = new ArrayList<VirtualFile>();
    // The original file is used, so a copy of the build file still resolves against the folder of
    // the real one.
    PsiDirectory directory = containingFile == null ? null : containingFile.getOriginalFile().getContainingDirectory();
    if (directory != null) roots.add(directory.getVirtualFile());
    for (String root : PhpProjectConfigurationFacade.getInstance(project).getEffectiveIncludePath()) {
      // Include path entries that do not exist on disk are left out.
      VirtualFile file = LocalFileSystem.getInstance().findFileByPath(root);
      if (file != null) roots.add(file);
    }
    return roots;
  }
}
