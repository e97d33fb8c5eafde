package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;

/**
 * TypeScript looks classes and interfaces up with its own resolver.
 */
public class TypeScriptSpecificHandlersFactory extends JSDialectSpecificHandlersFactory {
  @Override
  public JSClassResolver getClassResolver() {
    return TypeScriptClassResolver.getInstance();
  }
}
