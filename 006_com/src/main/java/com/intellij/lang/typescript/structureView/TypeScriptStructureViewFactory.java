/*
 * The factory returns a builder that makes a model per editor. The model keeps the JavaScript
 * structure view's behavior but swaps its root for a TypeScript element over the whole file.
 * psiFile must be a JSFile, since the cast throws otherwise.
 */
package com.intellij.lang.typescript.structureView;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.structureView.JSStructureViewModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/**
 * The structure view of TypeScript files (extension lang.psiStructureViewFactory): TypeScript nodes from the file down.
 */
public class TypeScriptStructureViewFactory implements PsiStructureViewFactory {
  @Override
  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    return new TreeBasedStructureViewBuilder() {
      @Override
      public StructureViewModel createStructureViewModel(Editor editor) {
        return new JSStructureViewModel((JSFile)psiFile, editor) {
          @Override
          public StructureViewTreeElement getRoot() {
            // A fresh root element is built on every call; false is passed as given.
            return new TypeScriptStructureViewElement(psiFile, false);
          }
        };
      }
    };
  }
}
