/*
 * DOM model of an element that groups return-value handler beans declared inline, listed by
 * getBeans.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.util.xml.DomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReturnValueHandlers extends DomElement {
  @NotNull
  List<SpringBean> getBeans();
}
