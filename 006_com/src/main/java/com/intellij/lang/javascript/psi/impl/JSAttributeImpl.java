package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;
import com.intellij.lang.javascript.psi.stubs.JSAttributeStub;

/**
 * An ActionScript metadata attribute such as [Bindable(event="x")].
 */
public class JSAttributeImpl extends JSStubElementImpl<JSAttributeStub> implements JSAttribute {
  public JSAttributeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSAttributeNameValuePair[] getValues() {
    return findChildrenByClass(JSAttributeNameValuePair.class);
  }

  @Override
  public JSAttributeNameValuePair getValueByName(String name) {
    for (JSAttributeNameValuePair pair : getValues()) {
      // A null name matches the first pair whose name is null. Otherwise names are compared with
      // equals, and the first matching pair is returned.
      if (name == null ? pair.getName() == null : name.equals(pair.getName())) return pair;
    }
    return null;
  }
}
