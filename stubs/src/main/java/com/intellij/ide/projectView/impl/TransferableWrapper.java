// Stand-in for the host's project-view drag payload interface.
package com.intellij.ide.projectView.impl;

import com.intellij.psi.PsiElement;

import java.io.File;
import java.util.List;

import javax.swing.tree.TreeNode;

public interface TransferableWrapper {
  TreeNode[] getTreeNodes();

  PsiElement[] getPsiElements();

  List<File> asFileList();
}
