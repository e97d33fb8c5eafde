package com.intellij.javaee.ejb;

import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.util.xml.DomFileDescription;

/**
 * DOM description of ejb-jar.xml: files whose root tag is "ejb-jar".
 */
public class EjbDomFileDescription extends DomFileDescription<EjbJar> {
  public EjbDomFileDescription() {
    super(EjbJar.class, "ejb-jar");
  }
}
