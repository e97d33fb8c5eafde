// Stand-in for the host's classpath entry of a library: its jar paths, written to and read from a "library" element.
package com.intellij.util.ui.classpath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class SimpleClasspathElement {
  private final List<String> myRoots;

  public SimpleClasspathElement(List<String> roots) {
    myRoots = new ArrayList<>(roots);
  }

  public List<String> getClassesRootUrls() {
    return myRoots;
  }

  /** Its roots, shown as paths. */
  public String getPresentableName() {
    List<String> paths = new ArrayList<>();
    for (String root : myRoots) paths.add(com.intellij.util.PathUtil.toPresentableUrl(root));
    return String.join(", ", paths);
  }

  public void serialize(Element element) throws IOException {
    for (String root : myRoots) element.addContent(new Element("root").setAttribute("url", root));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SimpleClasspathElement && myRoots.equals(((SimpleClasspathElement)o).myRoots);
  }

  @Override
  public int hashCode() {
    return myRoots.hashCode();
  }
}
