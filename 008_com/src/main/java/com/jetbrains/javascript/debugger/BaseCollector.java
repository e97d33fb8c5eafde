package com.jetbrains.javascript.debugger;

import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;

/**
 * Base of the visitors that collect what the debugger shows around the paused position from the JavaScript code of its scope.
 */
public abstract class BaseCollector extends JSRecursiveElementVisitor {
}
