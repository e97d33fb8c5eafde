/*
 * Declares an abstract ELContextProvider that adds no members.
 */
package com.intellij.psi.impl.source.jsp.el;

public abstract class ElContextProviderEx implements ELContextProvider {
}
