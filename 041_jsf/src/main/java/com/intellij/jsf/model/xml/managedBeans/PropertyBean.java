package com.intellij.jsf.model.xml.managedBeans;

import java.util.List;

/**
 * A managed bean set up through its managed properties.
 */
public interface PropertyBean extends ManagedBean {
  List<ManagedProperty> getManagedProperties();
}
