// Stand-in for the host's processor of files and directories: a name filter before the item itself.
package com.intellij.psi.search;

import com.intellij.psi.PsiFileSystemItem;

public interface PsiFileSystemItemProcessor extends PsiElementProcessor<PsiFileSystemItem> {
  boolean acceptItem(String name, boolean isDirectory);
}
