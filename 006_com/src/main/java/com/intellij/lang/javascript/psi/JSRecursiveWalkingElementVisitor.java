package com.intellij.lang.javascript.psi;

/**
 * Walks the whole tree below the element it starts from.
 */
public class JSRecursiveWalkingElementVisitor extends JSRecursiveElementVisitor {
}
