/*
 * The anchor statement, class name and method names are fixed at construction. Applying the fix
 * parses one statement per name as ECMAScript 6 and inserts each right after the one before, so
 * the statements stay in sorted order.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the interface methods a JSDoc-declared class lacks: after the class's declaration, one
 * "Class.prototype.name = function() {};" statement per missing name, in name order.
 */
public class ImplementJSDocMethodsFix implements LocalQuickFix {
  private final JSSourceElement myAnchor;
  private final String myClassName;
  private final Set<String> myNames;

  public ImplementJSDocMethodsFix(JSSourceElement anchor, String className, Set<String> names) {
    myAnchor = anchor;
    myClassName = className;
    myNames = names;
  }

  @Override
  @NotNull
  public String getName() {
    return JSBundle.message("javascript.implement.all.interfaces");
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    // A local copy moves along the inserted statements while myAnchor stays the first anchor.
    PsiElement anchor = myAnchor;
    // The TreeSet copy sorts the names without touching the caller's set; names {"stop", "run"}
    // give run first, then stop.
    for (String name : new TreeSet<String>(myNames)) {
      PsiElement statement = JSChangeUtil.createStatementFromText(project, myClassName + ".prototype." + name + " = function() {};",
                                                                  JavaScriptSupportLoader.ECMA_SCRIPT_6).getPsi();
      // addAfter returns the added element, which becomes the next anchor. For anchor A with names
      // b and c this gives A, b, c; always inserting after A would give A, c, b.
      anchor = anchor.getParent().addAfter(statement, anchor);
    }
  }
}
