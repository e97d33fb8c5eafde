package com.intellij.javaee.weblogic.model.persistence;

import com.intellij.util.xml.DomFileDescription;

/**
 * Maps weblogic-cmp-rdbms-jar.xml files (root tag weblogic-rdbms-jar) to WeblogicRdbmsJar.
 */
public class WeblogicRdbmsDomFileDescription extends DomFileDescription<WeblogicRdbmsJar> {
  public WeblogicRdbmsDomFileDescription() {
    super(WeblogicRdbmsJar.class, "weblogic-rdbms-jar");
  }
}
