/*
 * Builds structure-view labels for TypeScript call and property signatures, and hands every other
 * element to the JavaScript presentation it extends.
 */
package com.intellij.lang.typescript.structureView;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.javascript.structureView.JSStructureItemPresentation;
import com.intellij.lang.javascript.structureView.JSStructureViewElement;
import com.intellij.psi.PsiElement;

class TypeScriptStructureItemPresentation extends JSStructureItemPresentation {
  public TypeScriptStructureItemPresentation(final JSStructureViewElement jsStructureViewElement) {
    super(jsStructureViewElement);
  }

  @Override
  protected String buildPresentationForElement(PsiElement element) {
    String presentation = null;

    if (element instanceof TypeScriptCallSignature) {
      // A constructor signature gets new ahead of its signature text. Otherwise the label starts
      // as an empty string, so the concatenation below never appends to null.
      presentation = ((TypeScriptCallSignature)element).isConstructor() ? "new" : "";
      presentation += buildFunctionSignaturePresentation((JSFunction)element);
    } else if (element instanceof TypeScriptPropertySignature) {
      presentation = ((TypeScriptPropertySignature)element).getName();
      TypeScriptType type = ((TypeScriptPropertySignature)element).getType();
      // A missing type or an inline object type adds no suffix, so a property count of type number
      // reads count:number, while a property typed with an object literal shows only its name.
      if (type != null && !(type instanceof TypeScriptObjectType))
      {
        presentation += ":" + TypeScriptTypeParser.buildTypeFromTypeScript(type).getTypeText(JSType.TypeTextFormat.PRESENTABLE);
      }
    }

    // Null here means the element was neither kind of signature, so the base class decides the
    // label.
    return presentation != null ? presentation : super.buildPresentationForElement(element);
  }
}
