/*
 * Lets the IDE copy action accept remote-tree elements and hand them to a remote-to-local
 * transfer, while cloning is always refused.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.copy.CopyHandlerDelegateBase;

public class RemoteCopyHandlerDelegate extends CopyHandlerDelegateBase {
  public boolean canCopy(final PsiElement[] elements, final boolean fromUpdate) {
    return RemoteMoveProvider.isValidRemoteSource(elements);
  }

  public void doCopy(final PsiElement[] elements, final PsiDirectory defaultTargetDirectory) {
    // Only elements[0] is passed on, so an empty array returns before it is read.
    if (elements.length == 0) return;
    // A target directory from another project cancels the copy; a null directory passes through
    // unchanged.
    if (defaultTargetDirectory != null && elements[0].getProject() != defaultTargetDirectory.getProject()) return;
    RemoteMoveProvider.performRemoteToLocalPaste(elements[0], defaultTargetDirectory);
  }

  public void doClone(final PsiElement element) {

  }

  public boolean forbidToClone(final PsiElement[] elements, final boolean fromUpdate) {
    return true;
  }
}
