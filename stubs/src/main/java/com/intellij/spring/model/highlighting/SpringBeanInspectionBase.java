// Stand-in for the Spring plug-in's beans-file inspection base: on a beans file, the visitor the subclass makes walks the beans of the file's model; the problems it creates on DOM elements are reported on their XML with their highlight types and fixes.
package com.intellij.spring.model.highlighting;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.model.SpringModelVisitor;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

public abstract class SpringBeanInspectionBase extends LocalInspectionTool {
  @Override
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        DomFileElement<Beans> beans = element instanceof XmlFile
                                      ? DomManager.getDomManager(element.getProject()).getFileElement((XmlFile)element, Beans.class) : null;
        if (beans == null) return;
        DomElementAnnotationHolder domHolder = new DomElementAnnotationHolder();
        checkFileElement(beans, domHolder);
        for (Object[] problem : domHolder.getProblems()) {
          holder.registerProblem(((DomElement)problem[0]).getXmlElement(), (String)problem[1], (com.intellij.codeInspection.ProblemHighlightType)problem[3],
                                 (com.intellij.codeInspection.LocalQuickFix[])problem[2]);
        }
      }
    };
  }

  public void checkFileElement(DomFileElement<Beans> domFileElement, DomElementAnnotationHolder holder) {
    XmlFile file = domFileElement.getFile();
    XmlSpringModel model = SpringManager.getInstance(file.getProject()).getLocalSpringModel(file, ModuleUtilCore.findModuleForPsiElement(file));
    SpringModelVisitor visitor = createVisitor(holder, domFileElement.getRootElement(), model);
    if (visitor != null) SpringModelVisitor.visitBeans(visitor, model);
  }

  protected SpringModelVisitor createVisitor(DomElementAnnotationHolder holder, Beans beans, XmlSpringModel springModel) {
    return null;
  }
}
