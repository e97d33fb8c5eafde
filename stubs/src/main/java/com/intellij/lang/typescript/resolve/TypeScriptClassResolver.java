// Stand-in for the JavaScript plug-in's TypeScript class lookup (index not rebuilt): finds nothing.
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;

public class TypeScriptClassResolver extends JSClassResolver {
  private static final TypeScriptClassResolver ourInstance = new TypeScriptClassResolver();

  public static TypeScriptClassResolver getInstance() {
    return ourInstance;
  }

  public boolean isObjectInterface(JSClass clazz) {
    return clazz != null && "Object".equals(clazz.getName());
  }
}
