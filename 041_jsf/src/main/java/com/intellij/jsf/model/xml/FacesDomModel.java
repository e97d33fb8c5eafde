package com.intellij.jsf.model.xml;

import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;

/**
 * The model of one faces-config file of a web facet: the file's FacesConfig DOM.
 */
public class FacesDomModel {
  private final DomFileElement<FacesConfig> myFileElement;

  public FacesDomModel(DomFileElement<FacesConfig> fileElement) {
    myFileElement = fileElement;
  }

  public FacesConfig getFacesConfig() {
    return myFileElement.getRootElement();
  }

  public XmlFile getFile() {
    return myFileElement.getFile();
  }
}
