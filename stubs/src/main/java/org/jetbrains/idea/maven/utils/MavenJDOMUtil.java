// Stand-in for the host Maven plug-in's XML helpers: values and children found by a "/"-separated path.
package org.jetbrains.idea.maven.utils;

import org.jdom.Element;

import java.util.Collections;
import java.util.List;

public class MavenJDOMUtil {
  public static Element findChildByPath(Element element, String path) {
    Element e = element;
    for (String name : path.split("/")) {
      if (e == null) return null;
      e = e.getChild(name);
    }
    return e;
  }

  public static String findChildValueByPath(Element element, String path, String defaultValue) {
    Element child = element == null ? null : findChildByPath(element, path);
    String value = child == null ? null : child.getTextTrim();
    return value == null || value.isEmpty() ? defaultValue : value;
  }

  public static String findChildValueByPath(Element element, String path) {
    return findChildValueByPath(element, path, null);
  }

  @SuppressWarnings("unchecked")
  public static List<Element> findChildrenByPath(Element element, String path, String subPath) {
    Element parent = element == null ? null : findChildByPath(element, path);
    return parent == null ? Collections.emptyList() : (List<Element>)parent.getChildren(subPath);
  }
}
