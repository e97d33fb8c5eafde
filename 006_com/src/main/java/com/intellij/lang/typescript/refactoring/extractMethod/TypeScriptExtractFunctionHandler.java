/*
 * Extends JavaScript extract-function with TypeScript behavior for when the extracted code lands
 * inside a class. In that case the new function is parsed as a class member, the dialog is preset
 * for methods, the signature comes from the TypeScript generator, and the call site becomes a
 * method call on this or on the class. Outside classes, each step defers to the JavaScript
 * handler.
 */
package com.intellij.lang.typescript.refactoring.extractMethod;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.refactoring.extractMethod.ExtractedFunctionSignatureGenerator;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionDialog;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionHandler;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionSettings;
import com.intellij.lang.javascript.refactoring.ui.JSVisibilityPanel;
import com.intellij.lang.typescript.psi.TypeScriptChangeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class TypeScriptExtractFunctionHandler extends JSExtractFunctionHandler {

  @Override
  protected ASTNode createAstNodeForIntroducedFunctionText(Project project, IntroductionScope introductionScope, String introducedFunctionText) {
    if (introductionScope.isClassContext()) {
      // Class members must be parsed within a class body, which the TypeScript change helper
      // provides.
      return TypeScriptChangeUtil.createClassMemberFromText(project, introducedFunctionText).getNode();
    }
    else {
      return super.createAstNodeForIntroducedFunctionText(project, introductionScope, introducedFunctionText);
    }
  }

  @Override
  protected JSExtractFunctionSettings showDialog(PsiFile file,
                                                 ContextInfo ci,
                                                 ExtractedFunctionSignatureGenerator signatureGenerator,
                                                 @NotNull final IntroductionScope scope) {
    final JSExtractFunctionDialog dialog = new JSExtractFunctionDialog(file, signatureGenerator, ci, scope);

    if (scope.isClassContext()) {
      // Method-specific presets are applied only in class context, and before the dialog is shown,
      // so the user sees them.
      initDialog(dialog);
    }

    dialog.show();

    // Any exit other than OK, such as cancel, returns null, which ends the refactoring; otherwise
    // the dialog itself carries the chosen settings.
    if (dialog.getExitCode() != DialogWrapper.OK_EXIT_CODE) {
      return null;
    }

    return dialog;
  }

  @Override
  protected String createMethodCallStringAfterExtractMethod(JSExtractFunctionSettings settings,
                                                            ContextInfo contextInfo,
                                                            String callArgs,
                                                            String callPrefix) {

    final IntroductionScope scope = settings.getIntroductionScope();
    if (scope.isClassContext()) {
      // For method calc with arguments a, b in class Foo, a static extraction yields Foo.calc(a,
      // b) and an instance one yields this.calc(a, b).
      final String prefix = settings.makeStatic()
                            ? ((JSClass)scope.getParent()).getName()
                            : "this";
      return prefix + "." + settings.getMethodName() + "(" + callArgs + ")";
    }
    return super.createMethodCallStringAfterExtractMethod(settings, contextInfo, callArgs, callPrefix);
  }

  private static void initDialog(JSExtractFunctionDialog dialog) {

    final JSVisibilityPanel panel = dialog.getVisibilityPanel();

    // The function-expression option is switched on here and hidden at the end, so it stays
    // selected with no way for the user to change it.
    dialog.getDeclareAsFunctionExpression().setSelected(true);

    panel.configureOptions(false, false, true, false, false);

    final String visibility = panel.getVisibility();
    // Only public and private are kept as chosen; any other starting visibility is reset to
    // public.
    if (!JSAttributeList.AccessType.PUBLIC.name().equals(visibility) &&
        !JSAttributeList.AccessType.PRIVATE.name().equals(visibility)) {

      panel.setVisibility(JSAttributeList.AccessType.PUBLIC.name());
    }

    dialog.getDeclareAsFunctionExpression().setVisible(false);
  }

  @Override
  @NotNull
  protected ExtractedFunctionSignatureGenerator getSignatureGenerator() {
    return new TypeScriptExtractedFunctionSignatureGenerator();
  }
}
