/*
 * Describes persistence XML files to the DOM framework. The constructor binds the root tag
 * "persistence" to the Persistence interface, and initializeFileDescription maps each model
 * interface to its implementation class. isMyFile accepts a file only when its root persistence
 * tag has an empty namespace or one of two JPA namespace URIs. When the file's module has a JPA
 * facet, cached DOM data for the file depends on that facet's modification tracker. Annotation
 * comes from JpaDomAnnotator, and automatic highlighting is turned off.
 */
package com.intellij.jpa;

import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.model.xml.CommonDomModelElement;
import com.intellij.javaee.model.xml.impl.BaseImpl;
import com.intellij.javaee.model.xml.persistence.Persistence;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.jpa.highlighting.JpaDomAnnotator;
import com.intellij.jpa.model.xml.impl.PersistenceUnitImpl;
import com.intellij.jpa.model.xml.impl.mapping.PersistenceImpl;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PersistenceDomFileDescription extends DomFileDescription<Persistence> {
  public PersistenceDomFileDescription() {
    super(Persistence.class, "persistence");
  }

  protected void initializeFileDescription() {
    registerImplementation(CommonDomModelElement.class, BaseImpl.class);
    registerImplementation(Persistence.class, PersistenceImpl.class);
    registerImplementation(PersistenceUnit.class, PersistenceUnitImpl.class);
  }

  public DomElementsAnnotator createAnnotator() {
    return new JpaDomAnnotator();
  }

  public boolean isMyFile(@NotNull final XmlFile file, final Module module){
    final String ns = JavaeeUtil.getRootTagNS(file, "persistence");
    // Because && binds tighter than ||, this reads as (ns non-null and empty) or either namespace
    // URI. A null namespace fails all three tests, since equals on a string literal returns false
    // for null.
    return ns != null && ns.isEmpty() ||
           "http://java.sun.com/xml/ns/persistence".equals(ns) || "http://xmlns.jcp.org/xml/ns/persistence".equals(ns);
  }


  @NotNull
  public Set<? extends Object> getDependencyItems(final XmlFile file) {
    final JpaFacet facet = JpaUtil.getJpaFacet(ModuleUtil.findModuleForPsiElement(file));
    // Using the facet's tracker means a change to the facet invalidates cached results for this
    // file. With no facet found, the base class decides the dependencies.
    return facet == null
           ? super.getDependencyItems(file)
           : Collections.singleton(facet.getModificationTracker());
  }

  @Override
  public boolean isAutomaticHighlightingEnabled() {
    return false;
  }
}
