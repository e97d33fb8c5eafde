package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

/**
 * The local name of an import specifier ("x as y"). The older PSI builds the alias as an imported
 * binding inside the specifier, which is a declaration part of its own.
 */
public interface ES6ImportSpecifierAlias extends JSElement {
  ES6ImportSpecifier findSpecifierElement();
}
