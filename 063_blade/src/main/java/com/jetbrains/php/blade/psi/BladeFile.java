/*
 * The PSI root of a Blade file, bound to the Blade language; toString gives the name it shows in
 * debug output.
 */
package com.jetbrains.php.blade.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.psi.FileViewProvider;
import com.jetbrains.php.blade.BladeLanguage;

public class BladeFile extends PsiFileBase {
  public BladeFile(FileViewProvider viewProvider) {
    super(viewProvider, BladeLanguage.INSTANCE);
  }

  @Override
  public String toString() {
    return "Blade file";
  }
}
