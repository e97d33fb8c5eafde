/*
 * Connects remote-tree elements to the IDE move refactoring, so that moving them onto a local
 * target runs a remote-to-local transfer. Whether a target is valid is decided by
 * RemoteMoveProvider.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.move.MoveCallback;
import com.intellij.refactoring.move.MoveHandlerDelegate;

import org.jetbrains.annotations.Nullable;

public class RemoteMoveHandlerDelegate extends MoveHandlerDelegate {
  public boolean isValidTarget(final PsiElement psiElement, final PsiElement[] sources) {
    return RemoteMoveProvider.isValidLocalTarget(psiElement, sources);
  }

  public void doMove(final Project project, final PsiElement[] elements, @Nullable final PsiElement targetContainer, @Nullable final MoveCallback callback) {
    // Only the first element is forwarded, and targetContainer may be null; the callback is never
    // invoked.
    RemoteMoveProvider.performRemoteToLocalPaste(elements[0], targetContainer);
  }

  /**
   * Returning false means this delegate never takes over a move started from an editor position or
   * reference.
   */
  @Override
  public boolean tryToMove(PsiElement element, Project project, DataContext dataContext, @Nullable PsiReference reference, Editor editor) {
    return false;
  }
}
