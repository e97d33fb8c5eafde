/*
 * ES6 type evaluator that handles a reference resolving to a module import. It follows the
 * import's from-clause reference to the element it resolves to. When that element is a PSI file,
 * it passes the file to the type processor's setLimitedTo and adds a global type sourced from that
 * file, tagged with the explicit-type marker. Any other resolve result returns false.
 */
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ModuleImport;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.lang.javascript.psi.types.JSGlobalTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

public class ES6TypeEvaluator extends JSTypeEvaluator {

  public ES6TypeEvaluator(BaseJSSymbolProcessor.EvaluateContext evaluateContext,
                          BaseJSSymbolProcessor.TypeProcessor typeProcessor,
                          boolean ecma) {
    super(evaluateContext, typeProcessor, ecma);
  }

  @Override
  protected boolean addTypeFromDialectSpecificElements(JSReferenceExpression node, PsiElement resolveResult, boolean wasPrototype) {
    if (resolveResult instanceof ES6ModuleImport) {
      final ES6FromClause fromClause = ((ES6ModuleImport)resolveResult).getFromClause();
      if (fromClause != null) {
        PsiReference reference = fromClause.getReference();
        if (reference != null) {
          PsiElement file = reference.resolve();
          if (file instanceof PsiFile) {
            myTypeProcessor.setLimitedTo((PsiFile)file, true);
            final JSTypeSource source = JSTypeSourceFactory.createTypeSource(file, true);
            final JSType type = new JSGlobalTypeImpl(source);
            addType(type, JSTypeEvaluator.EXPLICIT_TYPE_MARKER_ELEMENT);
          }
        }
      }
      // True is returned for every module import, including when the clause, the reference or the
      // file is missing; in those cases no type is added.
      return true;
    }

    // False for any resolve result that is not a module import.
    return false;
  }
}
