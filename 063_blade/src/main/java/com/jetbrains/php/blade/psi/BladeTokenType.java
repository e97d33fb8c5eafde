/*
 * The base element type for Blade tokens and elements, tying each debug name to the Blade
 * language.
 */
package com.jetbrains.php.blade.psi;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.BladeLanguage;

import org.jetbrains.annotations.NonNls;

public class BladeTokenType extends IElementType {
  public BladeTokenType(@NonNls String debugName) {
    super(debugName, BladeLanguage.INSTANCE);
  }
}
