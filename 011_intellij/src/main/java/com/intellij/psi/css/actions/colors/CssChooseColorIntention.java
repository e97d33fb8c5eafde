package com.intellij.psi.css.actions.colors;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.browse.ColorDeclarationType;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.ui.ColorChooser;

import java.awt.Color;

/** Changes a colour term to the colour chosen in the picker, written in the term's own form (hex or rgb(a)). */
public class CssChooseColorIntention {
  private CssChooseColorIntention() {
  }

  public static void changeColorWithPicker(Editor editor, Color color, ColorDeclarationType declarationType, PsiElement element) {
    Color chosen = ColorChooser.chooseColor(editor == null ? null : editor.getComponent(), "Choose Color", color, declarationType.withAlphaChannel());
    if (chosen != null && element != null && element.isValid()) replaceColor(element, chosen, declarationType);
  }

  /** Writes the colour in place of the term (or colour function) element. */
  public static void replaceColor(PsiElement element, Color color, ColorDeclarationType declarationType) {
    String text = declarationType.withAlphaChannel() || declarationType == ColorDeclarationType.RGB ? CssPsiColorUtil.toRgbColor(color) : CssPsiColorUtil.toHexColor(color);
    CssTermList list = CssElementFactory.getInstance(element.getProject()).createPropertyValue(text, element.getContainingFile().getFileType());
    CssTerm[] terms = list == null ? new CssTerm[0] : list.getTerms();
    PsiElement target = element instanceof CssTerm ? element : CssPsiColorUtil.getColorTerm(element);
    if (terms.length == 1 && target != null) target.replace(terms[0]);
  }
}
