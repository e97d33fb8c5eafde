/*
 * Supplies the structure view of a stylesheet file. The builder's model is given as a lambda that
 * returns the root entry made from the file, so the tree itself is built by
 * CssStructureViewElement starting from that root.
 */
package com.intellij.psi.css.impl.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** The structure view of stylesheets (extension lang.psiStructureViewFactory): the file's imports, at-rules and rulesets. */
public class CssStructureViewFactory implements PsiStructureViewFactory {
  @Override
  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    return new TreeBasedStructureViewBuilder() {
      @Override
      public StructureViewModel createStructureViewModel(Editor editor) {
        return () -> CssStructureViewElement.create(psiFile);
      }
    };
  }
}
