/*
 * Reports problems in XML files whose DOM root matches any of the given root classes. It reports
 * each defined value whose text is present but does not convert to its type. The visitor looks up
 * each root class on the file. For each match, it walks the DOM tree recursively from the root and
 * registers one problem per failing value, placed on that value's XML element.
 */
package com.intellij.javaee.oss.server;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericDomValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks a server's descriptors (files whose DOM root is one of the integration's root classes): a value that does not
 * read as its type is reported on its XML.
 */
public abstract class JavaeeInspection extends LocalInspectionTool {
  private final List<Class<? extends DomElement>> myRootClasses = new ArrayList<Class<? extends DomElement>>();

  /**
   * At least one root class is required. Any further ones follow it, and each is looked up
   * separately on every file.
   */
  protected JavaeeInspection(Class<? extends DomElement> rootClass, Class<? extends DomElement>... moreRootClasses) {
    myRootClasses.add(rootClass);
    myRootClasses.addAll(Arrays.asList(moreRootClasses));
  }

  public String getGroupDisplayName() {
    return JavaeeBundle.getText("JavaeeInspection.group");
  }

  public PsiElementVisitor buildVisitor(final ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      public void visitFile(PsiFile file) {
        if (!(file instanceof XmlFile)) return;
        for (Class<? extends DomElement> rootClass : myRootClasses) {
          // getFileElement yields null where the file's root is not of this class, so classes that
          // do not match are skipped.
          DomFileElement<? extends DomElement> fileElement = DomManager.getDomManager(file.getProject()).getFileElement((XmlFile)file, rootClass);
          if (fileElement != null) check(fileElement.getRootElement(), holder);
        }
      }
    };
  }

  private static void check(DomElement element, ProblemsHolder holder) {
    for (DomElement child : DomUtil.getDefinedChildren(element, true, true)) {
      // A value with no text gives a null string and is not reported. Text whose conversion fails
      // leaves the value null, and only that case is flagged.
      if (child instanceof GenericDomValue && ((GenericDomValue<?>)child).getStringValue() != null && ((GenericDomValue<?>)child).getValue() == null) {
        holder.registerProblem(child.getXmlElement(), JavaeeBundle.getText("JavaeeInspection.cannot.convert", ((GenericDomValue<?>)child).getStringValue()));
      }
      check(child, holder);
    }
  }
}
