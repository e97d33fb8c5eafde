// Stand-in for the host's StructureViewExtension (extension lang.structureViewExtension): more children for elements of a type.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

public interface StructureViewExtension {
  Class<? extends PsiElement> getType();

  StructureViewTreeElement[] getChildren(PsiElement parent);

  Object getCurrentEditorElement(Editor editor, PsiElement parent);
}
