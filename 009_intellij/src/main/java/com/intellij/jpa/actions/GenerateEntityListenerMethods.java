/*
 * Editor action that generates entity listener methods through
 * GenerateEntityListenerMethodsHandler and shows the JPA icon. It is offered only when the base
 * checks pass, the target class at the caret is a named class that is neither an interface nor an
 * enum, and the file's module has at least one persistence facet, dependencies included.
 */
package com.intellij.jpa.actions;

import com.intellij.codeInsight.generation.actions.BaseGenerateAction;
import com.intellij.jpa.generation.GenerateEntityListenerMethodsHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.psi.PsiAnonymousClass;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.JavaeeIcons;

import org.jetbrains.annotations.NotNull;

public class GenerateEntityListenerMethods extends BaseGenerateAction {

  public GenerateEntityListenerMethods() {
    super(new GenerateEntityListenerMethodsHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.JPA_ICON);
  }

  protected boolean isValidForFile(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
    if (!super.isValidForFile(project, editor, file)) return false;
    final PsiClass clazz = getTargetClass(editor, file);
    // Anonymous classes, interfaces and enums are rejected, so listener methods are generated only
    // into ordinary classes.
    if (clazz == null || clazz instanceof PsiAnonymousClass || clazz.isInterface() || clazz.isEnum()) return false;

    final Module module = ModuleUtil.findModuleForPsiElement(file);
    // A file with no module disables the action, as does a module whose facets and dependencies
    // hold no persistence facet.
    return module != null && !PersistenceCommonUtil.getAllPersistenceFacetsWithDependencies(module).isEmpty();
  }
}
