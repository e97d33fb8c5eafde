/*
 * An attribute selector part that exposes the attribute's name.
 */
package com.intellij.psi.css;

public interface CssAttribute extends CssSelectorSuffix {
  String getName();
}
