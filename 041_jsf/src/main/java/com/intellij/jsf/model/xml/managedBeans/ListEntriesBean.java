package com.intellij.jsf.model.xml.managedBeans;

/**
 * A managed bean that is a list of list-entries.
 */
public interface ListEntriesBean extends ManagedBean {
}
