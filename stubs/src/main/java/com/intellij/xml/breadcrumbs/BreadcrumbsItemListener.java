// Stand-in for the XML plug-in's breadcrumbs listener: an item was picked.
package com.intellij.xml.breadcrumbs;

public interface BreadcrumbsItemListener<T> {
  void itemSelected(T item, int modifiers);
}
