/*
 * Enum PSI that adds nothing to JSClassBase; all of its behaviour comes from that class base.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptEnum;

public class TypeScriptEnumImpl extends com.intellij.lang.javascript.psi.ecmal4.impl.JSClassBase implements TypeScriptEnum {
  public TypeScriptEnumImpl(ASTNode node) {
    super(node);
  }
}
