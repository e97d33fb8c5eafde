package com.intellij.lang.javascript.structureView;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * The structure view of a JavaScript element shown beside an editor.
 */
public class JSStructureViewModel implements StructureViewModel {
  private final JSElement myRoot;
  @Nullable
  private final Editor myEditor;

  public JSStructureViewModel(JSElement root, @Nullable Editor editor) {
    myRoot = root;
    myEditor = editor;
  }

  /**
   * The element's node, its declarations below it.
   */
  @Override
  public StructureViewTreeElement getRoot() {
    return new JSStructureViewElement(myRoot, false);
  }

  /**
   * The declaration around the caret, null without an editor or outside any declaration.
   */
  @Override
  @Nullable
  public Object getCurrentEditorElement() {
    if (myEditor == null) return null;
    PsiElement element = myRoot.getContainingFile().findElementAt(myEditor.getCaretModel().getOffset());
    return PsiTreeUtil.getParentOfType(element, JSNamedElement.class);
  }
}
