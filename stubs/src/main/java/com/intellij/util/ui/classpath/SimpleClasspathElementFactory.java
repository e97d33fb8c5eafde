// Stand-in for the host's reader of library elements: one classpath entry of the element's root urls, or of one url.
package com.intellij.util.ui.classpath;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;

public class SimpleClasspathElementFactory {
  /** One classpath entry of the url. */
  public static List<SimpleClasspathElement> createElements(String url) {
    return Collections.singletonList(new SimpleClasspathElement(Collections.singletonList(url)));
  }

  public static List<SimpleClasspathElement> createElements(Project project, Element element) {
    List<String> roots = new ArrayList<>();
    for (Object root : element.getChildren("root")) roots.add(((Element)root).getAttributeValue("url"));
    return Collections.singletonList(new SimpleClasspathElement(roots));
  }
}
