// Stand-in for the host's structure model of a Java file: the file; the host's own node providers are not here.
package com.intellij.ide.structureView.impl.java;

import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.psi.PsiJavaFile;

import java.util.Collection;
import java.util.Collections;

public class JavaFileTreeModel {
  private final PsiJavaFile myFile;

  public JavaFileTreeModel(PsiJavaFile file) {
    myFile = file;
  }

  public PsiJavaFile getPsiFile() {
    return myFile;
  }

  public Collection<NodeProvider> getNodeProviders() {
    return Collections.emptyList();
  }
}
