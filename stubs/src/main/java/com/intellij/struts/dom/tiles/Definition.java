// Stand-in for the Struts plug-in's tiles definition element: its name and its puts (put and put-attribute elements).
package com.intellij.struts.dom.tiles;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.ArrayList;
import java.util.List;

public interface Definition extends DomElement {
  GenericAttributeValue<String> getName();

  List<Put> getPuts();

  @SubTagList("put-attribute")
  List<Put> getPutAttributes();

  default List<Put> getAllPuts() {
    List<Put> result = new ArrayList<>(getPuts());
    result.addAll(getPutAttributes());
    return result;
  }
}
