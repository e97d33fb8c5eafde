/*
 * DOM model of a message-converters element: a boolean flag for registering the default
 * converters, plus converter beans declared inline or by reference.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringRef;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageConverters extends DomElement {
  @NotNull
  GenericAttributeValue<Boolean> getRegisterDefaults();

  @NotNull
  List<SpringBean> getBeans();

  @NotNull
  List<SpringRef> getRefs();
}
