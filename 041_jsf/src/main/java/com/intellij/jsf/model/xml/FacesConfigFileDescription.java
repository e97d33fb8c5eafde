package com.intellij.jsf.model.xml;

import com.intellij.jsf.model.xml.managedBeans.ListEntriesBean;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.MapEntriesBean;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.TypeChooser;

import java.lang.reflect.Type;

/**
 * Maps faces-config files (root tag faces-config) to the FacesConfig DOM. A managed bean is a ListEntriesBean or
 * MapEntriesBean where it holds list-entries or map-entries, else a PropertyBean.
 */
public class FacesConfigFileDescription extends DomFileDescription<FacesConfig> {
  public FacesConfigFileDescription() {
    super(FacesConfig.class, "faces-config");
  }

  @Override
  protected void initializeFileDescription() {
    registerTypeChooser(ManagedBean.class, new TypeChooser() {
      @Override
      public Type chooseType(XmlTag tag) {
        if (tag != null && tag.findFirstSubTag("list-entries") != null) return ListEntriesBean.class;
        if (tag != null && tag.findFirstSubTag("map-entries") != null) return MapEntriesBean.class;
        return PropertyBean.class;
      }
    });
  }
}
