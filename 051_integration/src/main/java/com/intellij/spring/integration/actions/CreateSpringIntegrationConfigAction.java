/*
 * Adds an IDE action that creates a new Spring Integration XML configuration file from the
 * "spring.integration.config.xml" J2EE template. The action is offered only when the inherited
 * availability check passes and the current module has a Spring facet. The create step builds the
 * file in the chosen directory and returns it as a one-element array.
 */
package com.intellij.spring.integration.actions;

import com.intellij.ide.actions.CreateFileAction;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.ide.fileTemplates.FileTemplateUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.spring.SpringIcons;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.integration.SpringIntegrationBundle;

import org.jetbrains.annotations.NotNull;

public class CreateSpringIntegrationConfigAction extends CreateFileAction {

  public CreateSpringIntegrationConfigAction() {
    super(SpringIntegrationBundle.message("action.create.spring.integration.file"),
          SpringIntegrationBundle.message("action.create.spring.integration.file.desc"),
          SpringIcons.CONFIG_FILE);
  }

  /**
   * Both checks must pass: the superclass's own check, then a module in the data context carrying
   * a Spring facet; a null module or null facet hides the action.
   */
  protected boolean isAvailable(final DataContext dataContext) {
    if (!super.isAvailable(dataContext)) {
      return false;
    }
    Module module = LangDataKeys.MODULE.getData(dataContext);
    if (module == null) return false;

    final SpringFacet springFacet = SpringFacet.getInstance(module);
    return springFacet != null;
  }

  @NotNull
  protected PsiElement[] create(String newName, PsiDirectory directory) throws Exception {
    // If the template lookup fails or throws, the exception propagates out of create, since the
    // method declares throws Exception.
    final FileTemplate t = FileTemplateManager.getInstance().getJ2eeTemplate("spring.integration.config.xml");
    String fileName = getFileName(newName);
    // A null properties argument leaves the template's variables to the template utility's
    // defaults, and the new element lands directly in the given directory.
    PsiElement element = FileTemplateUtil.createFromTemplate(t, fileName, null, directory);
    PsiElement[] elements = {element};
    return elements;
  }

  protected String getDefaultExtension() {
    return "xml";
  }
}
