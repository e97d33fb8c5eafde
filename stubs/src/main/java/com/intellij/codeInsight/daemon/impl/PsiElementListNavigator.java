// Stand-in for the host's PsiElementListNavigator: one target is navigated to at once; the stand-in host shows no popup to choose among several.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.NavigatablePsiElement;

import javax.swing.ListCellRenderer;

public class PsiElementListNavigator {
  public static void openTargets(Editor editor, NavigatablePsiElement[] targets, String title, String findUsagesTitle, ListCellRenderer renderer) {
    if (targets.length == 1 && targets[0] instanceof com.intellij.pom.Navigatable) ((com.intellij.pom.Navigatable)targets[0]).navigate(true);
  }
}
