package com.intellij.jsf.ui;

import com.intellij.ide.presentation.PresentationProvider;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.psi.xml.XmlTag;

/**
 * Presents a faces-config root by the name of its file.
 */
public class FacesPresentation extends PresentationProvider<FacesConfig> {
  @Override
  public String getName(FacesConfig facesConfig) {
    XmlTag tag = facesConfig.getXmlTag();
    return tag == null ? null : tag.getContainingFile().getName();
  }
}
