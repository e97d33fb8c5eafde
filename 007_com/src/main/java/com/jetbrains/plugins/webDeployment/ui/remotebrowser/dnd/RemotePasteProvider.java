/*
 * Pastes a cut remote selection into a local project directory. isPastePossible and isPasteEnabled
 * both need a resolvable target directory plus RemoteMoveProvider's remote-to-local checks.
 * performPaste then passes the carrier element and directory to performRemoteToLocalPaste.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.ide.PasteProvider;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDirectoryContainer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemotePasteProvider implements PasteProvider {
  public void performPaste(@NotNull DataContext dataContext) {
    // Unlike isPasteEnabled, whose check is cut-only, this lookup passes false and so also accepts
    // copied data.
    final PsiElement element = RemoteMoveProvider.getPsiElementWithData(false);
    if (element == null) return;
    final PsiDirectory target = extractTargetDirectory(dataContext);
    if (target != null) {
      RemoteMoveProvider.performRemoteToLocalPaste(element, target);
    }
  }

  public boolean isPastePossible(@NotNull DataContext dataContext) {
    return isPasteEnabled(dataContext);
  }

  public boolean isPasteEnabled(@NotNull DataContext dataContext) {
    final PsiDirectory target = extractTargetDirectory(dataContext);
    if (target == null) return false;

    return RemoteMoveProvider.isFromRemotePasteEnabled(dataContext, false);
  }

  @Nullable
  private static PsiDirectory extractTargetDirectory(@NotNull DataContext dataContext) {
    PsiElement target = LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext);
    if (target instanceof PsiDirectory) {
      return (PsiDirectory) target;
    }
    if (target instanceof PsiFile) {
      return ((PsiFile) target).getContainingDirectory();
    }
    if (target instanceof PsiDirectoryContainer) {
      final Module module = LangDataKeys.MODULE.getData(dataContext);
      final PsiDirectory[] directories = module != null  
         ? ((PsiDirectoryContainer)target).getDirectories(GlobalSearchScope.moduleScope(module)) 
         : ((PsiDirectoryContainer)target).getDirectories();
      if (directories.length == 1) {
        return directories[0];
      }
    }
    return null;
  }
}
