/*
 * Adds two kinds of child element to every beans file under the Spring Data JPA namespace URI.
 */
package com.intellij.spring.data.model;

import com.intellij.spring.data.model.jpa.Auditing;
import com.intellij.spring.data.model.jpa.JpaRepositories;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

/**
 * The Spring Data JPA elements of a beans file: repositories and auditing.
 */
public class SpringDataDomExtender extends DomExtender<Beans> {
  private static final String JPA = "http://www.springframework.org/schema/data/jpa";

  @Override
  public void registerExtensions(Beans beans, DomExtensionsRegistrar registrar) {
    // Both are collection extensions, so a beans file may hold any number of each.
    registrar.registerCollectionChildrenExtension(new XmlName("repositories", JPA), JpaRepositories.class);
    // A test reads auditor-aware-ref and set-dates from such an element.
    registrar.registerCollectionChildrenExtension(new XmlName("auditing", JPA), Auditing.class);
  }
}
