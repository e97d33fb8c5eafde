/*
 * A JavaScript element that adds no members beyond the base element's defaults.
 */
package com.intellij.lang.javascript.psi;

public interface JSEmbeddedContent extends JSElement {
}
