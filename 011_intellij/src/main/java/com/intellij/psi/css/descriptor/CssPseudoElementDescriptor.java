/*
 * Marks a pseudo selector descriptor as one for a pseudo element, with no added members.
 */
package com.intellij.psi.css.descriptor;

public interface CssPseudoElementDescriptor extends CssPseudoSelectorDescriptor {
}
