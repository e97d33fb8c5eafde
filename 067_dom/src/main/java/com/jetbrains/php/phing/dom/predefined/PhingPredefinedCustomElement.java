package com.jetbrains.php.phing.dom.predefined;

/**
 * A task or type that the build file defines itself (taskdef, typedef).
 */
public interface PhingPredefinedCustomElement extends PhingPredefinedElement {
}
