/*
 * Helpers that map between hook implementation names in ".module" files and the documenting
 * functions named "hook_<name>" in ".api.php" files. getPotentialHookName strips the module prefix
 * from an implementing function. getDescriptiveFunctionByHookName goes the other way through the
 * PHP index, and getHookNameFromDocFunction recognises a documenting function itself.
 */
package com.jetbrains.php.drupal.hooks;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class DrupalHooksUtils {

  /**
   * Prefix of documenting functions, e.g. hook "menu" is documented by "hook_menu".
   */
  @NonNls
  final static String HOOK_FUNCTION_NAME_PREFIX = "hook_";

  /**
   * File-name suffix that marks a file as holding hook documentation.
   */
  @NonNls
  final static String DRUPAL_HOOK_API_HELPER_EXTENSION = ".api.php";

  private DrupalHooksUtils() {
  }

  /**
   * Checks function in module file for hook pattern.
   * Returns hook name or null if pattern is not match.
   */
  @Nullable
  static String getPotentialHookName(PsiElement element) {
    if (!(element instanceof Function))
      return null;
    PsiFile psiFile = element.getContainingFile();

    String fileName = psiFile.getName();
    if (!fileName.endsWith(".module")) {
      return null;
    }

    // For example, "mymodule.module" gives "mymodule_", so the function "mymodule_menu" yields
    // "menu"; a function named exactly "mymodule_" yields an empty string.
    String moduleNamePrefix =
      fileName.substring(0, fileName.length() - ".module".length()) + "_";
    String functionName = ((Function)element).getName();
    if (!functionName.startsWith(moduleNamePrefix)) {
      return null;
    }

    return functionName.substring(moduleNamePrefix.length());
  }

  /**
   * Finds Function with doc implementation for given hook.
   */
  static Function getDescriptiveFunctionByHookName(String hookName, Project project) {
    DrupalDataService dataService = DrupalDataService.getInstance(project);
    // Returns null while the Drupal service is disabled or its version is invalid. Otherwise it
    // returns the first "hook_<name>" function, in the index's order, whose file ends in
    // ".api.php", or null if there is none.
    if (!dataService.isEnabled() || !dataService.isVersionValid()) {
      return null;
    }

    String functionName = HOOK_FUNCTION_NAME_PREFIX + hookName;
    Collection<Function> functions = PhpIndex.getInstance(project).getFunctionsByName(functionName);
    for (Function suitableFunction : functions) {
      PsiFile containingFile = suitableFunction.getContainingFile();
      if (containingFile == null) {
        continue;
      }
      String fileName = containingFile.getName();
      if (!fileName.endsWith(DRUPAL_HOOK_API_HELPER_EXTENSION)) {
        continue;
      }

      return suitableFunction;
    }

    return null;
  }


  @Nullable
  public static String getHookNameFromDocFunction(PsiElement element) {
    // Returns the full name with the "hook_" prefix for a plain function, not a method, declared
    // in a ".api.php" file, and null for anything else.
    if ((element instanceof Function) && !(element instanceof Method)) {
      String functionName = ((Function)element).getName();
      if (!functionName.startsWith(HOOK_FUNCTION_NAME_PREFIX)) {
        return null;
      }
      PsiFile file = element.getContainingFile();
      if (file != null && file.getName().endsWith(DrupalHooksUtils.DRUPAL_HOOK_API_HELPER_EXTENSION)) {
        return functionName;
      }
    }
    return null;
  }
}
