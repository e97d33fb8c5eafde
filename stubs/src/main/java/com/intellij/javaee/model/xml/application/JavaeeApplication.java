// Stand-in for the Java EE plug-in's application.xml DOM root: the application name.
package com.intellij.javaee.model.xml.application;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface JavaeeApplication extends DomElement {
  GenericDomValue<String> getApplicationName();
}
