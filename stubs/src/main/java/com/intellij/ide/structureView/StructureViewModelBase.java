// Stand-in for the host's structure view model over a file: its root element and the classes the caret may select; no filters, groupers or sorters of its own.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class StructureViewModelBase implements StructureViewModel {
  private final PsiFile myFile;
  private final Editor myEditor;
  private final StructureViewTreeElement myRoot;
  private Class[] mySuitableClasses = new Class[0];

  public StructureViewModelBase(PsiFile psiFile, Editor editor, StructureViewTreeElement root) {
    myFile = psiFile;
    myEditor = editor;
    myRoot = root;
  }

  public StructureViewModelBase withSuitableClasses(Class... suitableClasses) {
    mySuitableClasses = suitableClasses;
    return this;
  }

  protected Class[] getSuitableClasses() {
    return mySuitableClasses;
  }

  public PsiFile getPsiFile() {
    return myFile;
  }

  public Editor getEditor() {
    return myEditor;
  }

  @Override
  public StructureViewTreeElement getRoot() {
    return myRoot;
  }

  public boolean shouldEnterElement(Object element) {
    return true;
  }
}
