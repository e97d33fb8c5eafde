package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies variables that every template sees, and names that a template path may use for a file.
 */
public abstract class FtlGlobalVariableProvider {
  public static final ExtensionPointName<FtlGlobalVariableProvider> EP_NAME = ExtensionPointName.create("com.intellij.freemarker.globalVariableProvider");

  @NotNull
  public abstract List<? extends FtlVariable> getGlobalVariables(FtlFile file);

  /** Names usable as an include or import path, with the template each stands for. */
  @NotNull
  public Map<String, FtlFile> getSpecialFileReferenceValues(PsiFile file) {
    return Collections.emptyMap();
  }
}
