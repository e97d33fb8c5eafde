/*
 * Offers an IDE action that creates a Spring Security XML configuration file from a template. The
 * action is enabled only when the base create-file conditions hold and the current module has a
 * Spring facet. create builds the file name from the user's input, fills the template in the
 * target directory and returns that single element.
 */
package com.intellij.spring.security.actions;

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
import com.intellij.spring.security.SpringSecurityBundle;

import org.jetbrains.annotations.NotNull;

public class CreateSpringSecurityConfigAction extends CreateFileAction {

  public CreateSpringSecurityConfigAction() {
    super(SpringSecurityBundle.message("action.create.spring.security.file"), SpringSecurityBundle.message("action.create.spring.security.file.desc"), SpringIcons.CONFIG_FILE);
  }

  protected boolean isAvailable(DataContext dataContext) {
    if (!super.isAvailable(dataContext)) return false;
    Module module = LangDataKeys.MODULE.getData(dataContext);
    // The action is unavailable when the data context holds no module or the module has no Spring
    // facet.
    return module != null && SpringFacet.getInstance(module) != null;
  }

  @NotNull
  protected PsiElement[] create(String newName, PsiDirectory directory) throws Exception {
    final FileTemplate template = FileTemplateManager.getInstance().getJ2eeTemplate("spring.security.config.xml");
    final String fileName = getFileName(newName);
    // The file is created from the template in the chosen directory, and the caller receives it as
    // a one-element array.
    final PsiElement psiElement = FileTemplateUtil.createFromTemplate(template, fileName, null, directory);
    return new PsiElement[] {psiElement};
  }

  /**
   * Gives "xml" as the default extension for new files made by this action.
   */
  protected String getDefaultExtension() {
    return "xml";
  }

}
