/*
 * Shared gatekeeper for Spring Integration language injectors. The final `getLanguagesToInject`
 * decides whether a host element is eligible and then hands it to the subclass's
 * `performInjection`. It only does so for XML files, excluding JSP, that belong to a non-default
 * project and that `SpringManager` recognises as Spring beans files. By default the candidate
 * hosts are XML attribute values.
 */
package com.intellij.spring.integration.injection;

import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class SpringIntegrationMultiHostInjectorBase implements MultiHostInjector {
  public final void getLanguagesToInject(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context) {
    final PsiFile file = context.getContainingFile();
    // JSP files are rejected before the XmlFile test, because they would otherwise reach the
    // Spring check below.
    if (file instanceof JspFile) {
      return;
    }
    if(!(file instanceof XmlFile)) return;

    final Project project = file.getProject();
    // The default project is skipped before the Spring beans lookup.
    if (project.isDefault() || !SpringManager.getInstance(project).isSpringBeans((XmlFile)file)) return;
    performInjection(registrar, context);
  }

  /**
   * Only called after the file checks above pass; implementations still test the element
   * themselves.
   */
  protected abstract void performInjection(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context);

  @NotNull
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return Collections.singletonList(XmlAttributeValue.class);
  }
}
