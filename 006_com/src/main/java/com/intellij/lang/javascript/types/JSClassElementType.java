package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.stubs.JSClassStub;

import java.util.function.Function;

/**
 * The node type of a class or interface declaration; JSElementTypes collects every such type.
 */
public class JSClassElementType extends JSStubElementType<JSClassStub, JSClass> {
  public JSClassElementType(String debugName, Function<ASTNode, ? extends JSClass> nodeFactory) {
    super(debugName, nodeFactory);
  }
}
