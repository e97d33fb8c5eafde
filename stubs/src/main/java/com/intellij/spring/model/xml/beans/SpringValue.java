// Stand-in for the Spring plug-in's value element.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.GenericDomValue;

public interface SpringValue extends GenericDomValue<String> {
}
