package com.intellij.jsf.model.xml.managedBeans;

import com.intellij.jsf.model.xml.managedBeans.propertyValue.ValuableProperty;
import com.intellij.util.xml.GenericDomValue;

/**
 * A managed-property tag of a managed bean.
 */
public interface ManagedProperty extends ValuableProperty {
  GenericDomValue<String> getPropertyName();
}
