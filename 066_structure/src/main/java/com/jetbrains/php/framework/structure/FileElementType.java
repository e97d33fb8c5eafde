/*
 * Describes file nodes inside a directory: files are selected either by a registered file type or,
 * when none is usable, by the ending of their name, and that ending is stripped to form the node
 * label.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see MethodElementType
 * @see DirectoryElementType
 */
public class FileElementType extends AbstractElementType<PsiFile, PsiDirectory> {

  @Nullable
  private final FileType myFileType;
  private final String myExtension;

  FileElementType(String typeId, String presentableName, @Nullable Icon icon, @Nullable FileType fileType, String extension) {
    super(typeId, icon, presentableName);
    myFileType = fileType;
    myExtension = extension;
  }

  @NotNull
  public String getNodeName(@Nullable PsiFile element) {
    String name = element == null ? "" : element.getName();
    // Strips the extension only when it is present, so "index.php" with ".php" gives "index", and
    // a null element yields an empty name.
    if (name.endsWith(myExtension)) {
      name = name.substring(0, name.length() - myExtension.length());
    }
    String s = name;
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/php/framework/structure/FileElementType.getNodeName must not return null");
    }
    return s;
  }

  @NotNull
  public List<PsiFile> getMatchingFiles(List<PsiFile> files) {
    // Sized to the input so no resize is needed even when every file matches; the input list is
    // left unchanged.
    List<PsiFile> result = new ArrayList<PsiFile>(files.size());
    // With no specific file type, matching is by name ending alone; otherwise only identity with
    // the stored file type counts, and the extension is ignored.
    if (myFileType == null || myFileType == UnknownFileType.INSTANCE) {
      for (PsiFile file : files) {
        if (file.getName().endsWith(myExtension)) {
          result.add(file);
        }
      }
    }
    else {
      for (PsiFile file : files) {
        if (file.getFileType() == myFileType) {
          result.add(file);
        }
      }
    }
    if (result == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/php/framework/structure/FileElementType.getMatchingFiles must not return null");
    }
    return result;
  }


}
