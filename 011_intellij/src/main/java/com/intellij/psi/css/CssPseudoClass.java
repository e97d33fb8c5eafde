/*
 * A pseudo-class selector suffix that adds nothing to the pseudo-selector contract.
 */
package com.intellij.psi.css;

public interface CssPseudoClass extends CssPseudoSelector {
}
