/*
 * Builds the label of a structure view node by asking the node for its PSI element each time the
 * text is requested, so nothing is cached. Functions go through the signature builder and every
 * other element goes by its name. No icon is supplied. Subclasses can change either text by
 * overriding the two protected builders.
 */
package com.intellij.lang.javascript.structureView;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

/**
 * How a structure view node shows its element: a function with its signature, anything else by its name.
 */
public class JSStructureItemPresentation implements ItemPresentation {
  private final JSStructureViewElement myElement;

  public JSStructureItemPresentation(JSStructureViewElement element) {
    myElement = element;
  }

  @Override
  public String getPresentableText() {
    return buildPresentationForElement(myElement.getValue());
  }

  @Override
  public Icon getIcon(boolean unused) {
    return null;
  }

  protected String buildPresentationForElement(PsiElement element) {
    if (element instanceof JSFunction) return buildFunctionSignaturePresentation((JSFunction)element);
    String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
    // An element that has no name, or whose getName returns null, falls back to its whole source
    // text.
    return name != null ? name : element.getText();
  }

  /**
   * "name(a:number, b):string": the name, each parameter with its type where one is known, and the return type.
   */
  protected String buildFunctionSignaturePresentation(JSFunction function) {
    // An unnamed function gets an empty name, so an anonymous function with one untyped parameter
    // x shows as "(x)".
    StringBuilder text = new StringBuilder(function.getName() != null ? function.getName() : "").append("(");
    JSParameter[] parameters = function.getParameters();
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0) text.append(", ");
      text.append(parameters[i].getName());
      appendType(text, parameters[i].getType());
    }
    text.append(")");
    appendType(text, function.getReturnType());
    return text.toString();
  }

  private static void appendType(StringBuilder text, JSType type) {
    // A null type adds nothing, so an untyped parameter or an unknown return type shows without a
    // colon.
    if (type != null) text.append(":").append(type.getTypeText(JSType.TypeTextFormat.PRESENTABLE));
  }
}
