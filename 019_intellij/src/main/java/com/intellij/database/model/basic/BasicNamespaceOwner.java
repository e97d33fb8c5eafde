package com.intellij.database.model.basic;

import com.intellij.database.model.families.NamingFamily;

/**
 * An element whose children are namespaces.
 */
public interface BasicNamespaceOwner extends BasicElement {
  NamingFamily<? extends BasicNamespace> getNamespaces();
}
