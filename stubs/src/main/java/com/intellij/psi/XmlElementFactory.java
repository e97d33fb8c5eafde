// Stand-in for the host's XML element factory: a tag from text, parsed by the plain HTML parser.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlTag;

public class XmlElementFactory {
  private final Project myProject;

  private XmlElementFactory(Project project) {
    myProject = project;
  }

  public static XmlElementFactory getInstance(Project project) {
    // Makes a new factory on each call, where the platform returns the project's one service.
    return new XmlElementFactory(project);
  }

  public XmlTag createTagFromText(CharSequence text) {
    com.intellij.testFramework.LightVirtualFile file = new com.intellij.testFramework.LightVirtualFile("dummy.html", text);
    com.intellij.psi.xml.XmlFile xml = (com.intellij.psi.xml.XmlFile)new com.intellij.lang.html.HTMLParserDefinition()
      .createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), file, text));
    XmlTag tag = xml.getRootTag();
    if (tag == null) throw new IllegalArgumentException("no tag in " + text);
    return tag;
  }

}
