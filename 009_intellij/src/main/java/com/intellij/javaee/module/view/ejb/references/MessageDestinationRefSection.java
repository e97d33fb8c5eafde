/*
 * Message-destination-ref table of a bean with four columns: name, type, usage and link. Each
 * column shows the trimmed text of its matching sub-tag.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.javaee.model.xml.ejb.EjbBase;

public class MessageDestinationRefSection extends Section {
  public MessageDestinationRefSection(EjbBase ejb) {
    super(ejb, "Message Destination References", "message-destination-ref", "Name", "message-destination-ref-name", "Type", "message-destination-type",
          "Usage", "message-destination-usage", "Link", "message-destination-link");
  }
}
