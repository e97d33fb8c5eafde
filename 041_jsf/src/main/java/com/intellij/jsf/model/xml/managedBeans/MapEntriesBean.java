package com.intellij.jsf.model.xml.managedBeans;

/**
 * A managed bean that is a map of map-entries.
 */
public interface MapEntriesBean extends ManagedBean {
}
