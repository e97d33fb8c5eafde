/*
 * Offers the documented function's parameter names as completion items inside a JSDoc @param
 * reference, in declaration order.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.jsdoc.impl.JSDocParamReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Completion after an @param tag: the parameters of the documented function.
 */
class JSDocParamReferenceCompletion {
  static List<LookupElement> getVariants(JSDocParamReference reference) {
    List<LookupElement> variants = new ArrayList<LookupElement>();
    JSFunction function = reference.getFunction();
    // A reference with no function gives an empty, modifiable list, not null.
    if (function == null) return variants;
    for (JSParameter parameter : function.getParameters()) {
      // Unnamed parameters are skipped, since an item needs a lookup string.
      if (parameter.getName() != null) variants.add(new LookupItem<JSParameter>(parameter, parameter.getName()));
    }
    return variants;
  }
}
