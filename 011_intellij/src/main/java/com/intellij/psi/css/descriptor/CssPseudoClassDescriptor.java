/*
 * Marks a pseudo selector descriptor as one for a pseudo class, with no added members.
 */
package com.intellij.psi.css.descriptor;

public interface CssPseudoClassDescriptor extends CssPseudoSelectorDescriptor {
}
