// Stand-in for the host's template registry: live templates come from the registered com.intellij.liveTemplateContext entries and templates added here; a template applies where one of its contexts does.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TemplateManagerImpl {
  private static final List<TemplateImpl> ourTemplates = new CopyOnWriteArrayList<>();

  private TemplateManagerImpl() {
  }

  /** Adds a template that applies everywhere (the stand-in keeps no template files). */
  public static void addTemplate(TemplateImpl template) {
    ourTemplates.add(template);
  }

  public static Set<TemplateContextType> getApplicableContextTypes(PsiFile file, int offset) {
    Set<TemplateContextType> result = new LinkedHashSet<>();
    for (Registration r : PluginDescriptors.of("com.intellij.liveTemplateContext")) {
      Object context = r.instance();
      if (context instanceof TemplateContextType && ((TemplateContextType)context).isInContext(file, offset)) result.add((TemplateContextType)context);
    }
    return result;
  }

  public static Collection<? extends TemplateImpl> listApplicableTemplates(PsiFile file, int offset, boolean selectionOnly) {
    return new ArrayList<>(ourTemplates);
  }
}
