// Stand-in for the host's lookup items of files: the file under the name, with the icon.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiFileSystemItem;

import javax.swing.Icon;

public class FileInfoManager {
  public static LookupElementBuilder getFileLookupItem(PsiFileSystemItem file, String name, Icon icon) {
    return LookupElementBuilder.create(file, name).withIcon(icon);
  }
}
