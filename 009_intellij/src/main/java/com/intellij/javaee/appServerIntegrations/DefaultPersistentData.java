/*
 * Reads and writes server settings through DefaultJDOMExternalizer, which works by reflection over
 * the object's fields, so a subclass only declares public fields.
 */
package com.intellij.javaee.appServerIntegrations;

import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

/**
 * Server settings stored as the subclass's public fields.
 */
public class DefaultPersistentData implements ApplicationServerPersistentData {
  public void readExternal(Element element) throws InvalidDataException {
    DefaultJDOMExternalizer.readExternal(this, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    DefaultJDOMExternalizer.writeExternal(this, element);
  }
}
