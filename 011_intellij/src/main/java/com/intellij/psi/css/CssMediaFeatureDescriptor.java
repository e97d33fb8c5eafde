/*
 * A marker descriptor type for media features; it adds nothing to value-owner descriptors.
 */
package com.intellij.psi.css;

import com.intellij.psi.css.descriptor.CssValueOwnerDescriptor;

public interface CssMediaFeatureDescriptor extends CssValueOwnerDescriptor {
}
