package com.intellij.lang.javascript.psi.jsdoc.impl;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSDocParamReference extends JSElement {
}
