package com.intellij.jsf.model.xml;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The faces-config models of a project's web facets (project service).
 */
public class FacesDomModelManager {
  private final Project myProject;

  public FacesDomModelManager(Project project) {
    myProject = project;
  }

  public static FacesDomModelManager getInstance(Project project) {
    return ServiceManager.getService(project, FacesDomModelManager.class);
  }

  /** The model of the file; null where it is no faces-config file. */
  public FacesDomModel getFacesDomModel(XmlFile file, WebFacet webFacet) {
    DomFileElement<FacesConfig> element = DomManager.getDomManager(myProject).getFileElement(file, FacesConfig.class);
    return element == null ? null : new FacesDomModel(element);
  }

  /**
   * The models of every faces-config file the facet sees: WEB-INF/faces-config.xml, the files web.xml names, and the
   * META-INF/faces-config.xml of the module's libraries.
   */
  public List<FacesDomModel> getAllModels(WebFacet webFacet) {
    Set<XmlFile> files = new LinkedHashSet<>();
    XmlFile webInf = FacesConfigUtils.getFacesConfigsFromWebInf(webFacet);
    if (webInf != null) files.add(webInf);
    files.addAll(FacesConfigUtils.getFacesConfigDefinedInWebXml(webFacet));
    files.addAll(FacesConfigUtils.getFacesConfigsFromLibraries(webFacet));
    List<FacesDomModel> result = new ArrayList<>();
    for (XmlFile file : files) {
      FacesDomModel model = getFacesDomModel(file, webFacet);
      if (model != null) result.add(model);
    }
    return result;
  }
}
