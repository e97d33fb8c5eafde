/*
 * Wraps a JavaScript parameter-list node, built either from a parse-tree node or from a stub, and
 * hands out its parameters as a lazily built array cached in a volatile field. The first call to
 * getParameters fills that cache under double-checked locking. When the list holds destructuring
 * patterns, it walks the list with a DestructuringVisitor to gather the parameters instead of
 * taking only the direct children. clearCaches empties the cache so that the next call rebuilds
 * it.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSDestructuringContainer;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.stubs.JSParameterListStub;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.StubElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSParameterListImpl extends JSStubElementImpl<JSParameterListStub> implements JSParameterList {
  /**
   * Null means not yet computed; volatile lets other threads safely read the array once one thread
   * has published it.
   */
  private volatile JSParameter[] myParameters;

  public JSParameterListImpl(ASTNode node) {
    super(node);
  }

  public JSParameterListImpl(final JSParameterListStub stub) {
    super((StubElement)stub, JSElementTypes.PARAMETER_LIST);
  }

  @NotNull
  public JSParameter[] getParameters() {
    JSParameter[] parameters = myParameters;
    if  (parameters == null) {
      synchronized (this) {
        // Read again under the lock, because another thread may have filled the cache while this
        // one waited.
        parameters = myParameters;
        if (parameters == null) {
          parameters = getStubOrPsiChildren(JSElementTypes.PARAMETERS, JSParameter.EMPTY_ARRAY);
          final JSDestructuringContainer[] destructuringContainers = getStubOrPsiChildren(JSElementTypes.DESTRUCTURING_CONTAINERS, JSDestructuringContainer.EMPTY_ARRAY);
          // Without destructuring patterns, the direct parameter children found above are the full
          // answer.
          if (destructuringContainers.length != 0) {
            // walk the whole list and collect every parameter, including destructured ones
            final List<JSParameter> destrParameters = new ArrayList<>();
            JSResolveUtil.DestructuringVisitor visitor = new JSResolveUtil.DestructuringVisitor() {
              public void visitJSLocalVariable(final JSLocalVariable node) {
              }

              public void visitJSParameter(final JSParameter node) {
                destrParameters.add(node);
              }

              public void visitJSVariable(final JSVariable node) {
              }
            };
            // Only visitJSParameter collects; local and plain variables reached during the walk
            // are ignored.
            visitor.visitJSParameterList(this);
            parameters = destrParameters.toArray(new JSParameter[destrParameters.size()]);

          }
          // Written last, so no thread can see a partly built result.
          myParameters = parameters;
        }
      }
    }
    return parameters;
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof  JSElementVisitor) {
      ((JSElementVisitor)visitor).visitJSParameterList(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  public void clearCaches() {
    // Forces getParameters to rebuild the array on its next call after the tree changes.
    myParameters = null;
    super.clearCaches();
  }
}
