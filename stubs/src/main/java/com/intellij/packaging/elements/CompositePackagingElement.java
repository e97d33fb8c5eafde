// Stand-in for the host's packaging element that holds others: plain (no artifacts are built).
package com.intellij.packaging.elements;

public abstract class CompositePackagingElement<S> {
}
