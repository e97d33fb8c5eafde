// Stand-in for the host's downloadable library type: a category name, ids, an icon and version descriptions (<framework-library><version name><item url/></version></framework-library>) read from its files; detected where a module has one of its classes. Nothing is downloaded.
package com.intellij.framework.library;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.search.GlobalSearchScope;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.swing.Icon;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DownloadableLibraryTypeBase extends DownloadableLibraryType {
  private final String myCategoryName;
  private final String myLibraryTypeId;
  private final String myGroupId;
  private final Icon myIcon;
  private final URL[] myLocalUrls;

  protected DownloadableLibraryTypeBase(String libraryCategoryName, String libraryTypeId, String groupId, Icon icon, URL... localUrls) {
    myCategoryName = libraryCategoryName;
    myLibraryTypeId = libraryTypeId;
    myGroupId = groupId;
    myIcon = icon;
    myLocalUrls = localUrls;
  }

  public String getLibraryCategoryName() {
    return myCategoryName;
  }

  public String getLibraryTypeId() {
    return myLibraryTypeId;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public abstract String[] getDetectionClassNames();

  /** The versions of the descriptions, each with the URLs of its files. */
  public Map<String, List<String>> getVersions() throws Exception {
    Map<String, List<String>> result = new LinkedHashMap<>();
    for (URL url : myLocalUrls) {
      try (InputStream in = url.openStream()) {
        NodeList versions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("version");
        for (int i = 0; i < versions.getLength(); i++) {
          Element version = (Element)versions.item(i);
          List<String> items = new ArrayList<>();
          NodeList files = version.getElementsByTagName("item");
          for (int j = 0; j < files.getLength(); j++) items.add(((Element)files.item(j)).getAttribute("url"));
          result.put(version.getAttribute("name"), items);
        }
      }
    }
    return result;
  }

  /** Whether the module (with its libraries) has one of the detection classes: the library is there already. */
  public boolean isDetected(Module module) {
    for (String name : getDetectionClassNames()) {
      if (JavaPsiFacade.getInstance(module.getProject()).findClass(name, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null) return true;
    }
    return false;
  }
}
