/*
 * Feeds a persistence diagram from JPA annotations. getEntities wraps the unit's listed @Entity
 * classes in EntityImpl, getRelationshipAttributes wraps each relationship field in an attribute
 * backed by that field, and getTargetEntity resolves such a field's type to the entity at the
 * other end. Names come straight from the class or field.
 */
package com.intellij.jpa;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jpa.model.annotations.mapping.EntityImpl;
import com.intellij.persistence.diagram.PersistenceDiagramSupport;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.persistence.model.PersistentEntityBase;
import com.intellij.persistence.model.PersistentObject;
import com.intellij.persistence.model.helpers.PersistenceUnitModelHelper;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;
import com.intellij.util.xml.GenericValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Persistence diagram of a JPA unit of a facet: the classes the unit lists that are annotated as entities, and their
 * fields annotated as relationships, each to the entity of its type (of a collection or map, its last type argument).
 */
public class JpaDiagramSupport implements PersistenceDiagramSupport<PersistencePackage, PersistentObject, PersistentAttribute> {
  /**
   * Annotation names checked on each field; one of them is enough.
   */
  private static final String[] RELATIONSHIPS =
    {"javax.persistence.OneToOne", "javax.persistence.OneToMany", "javax.persistence.ManyToOne", "javax.persistence.ManyToMany"};
  private final PersistenceFacet myFacet;

  public JpaDiagramSupport(PersistenceFacet facet) {
    myFacet = facet;
  }

  public PersistenceFacet getFacet() {
    return myFacet;
  }

  public List<PersistentObject> getEntities(PersistencePackage unit) {
    List<PersistentObject> result = new ArrayList<PersistentObject>();
    PersistenceUnitModelHelper helper = unit.getModelHelper();
    // A unit without a model helper lists no classes, so it has no entities.
    if (helper == null) return result;
    for (GenericValue<PsiClass> value : helper.getClasses()) {
      PsiClass aClass = value.getValue();
      // With false, only the class's own annotations count, not inherited ones; class entries that
      // do not resolve are skipped.
      if (aClass != null && AnnotationUtil.isAnnotated(aClass, "javax.persistence.Entity", false)) result.add(new EntityImpl(aClass));
    }
    return result;
  }

  public String getEntityName(PersistentObject entity) {
    // The entity must be a PersistentEntityBase; a class that no longer resolves gives a null
    // name.
    PsiClass aClass = ((PersistentEntityBase)entity).getClazz().getValue();
    return aClass == null ? null : aClass.getName();
  }

  public List<PersistentAttribute> getRelationshipAttributes(PersistentObject entity) {
    List<PersistentAttribute> result = new ArrayList<PersistentAttribute>();
    PsiClass aClass = ((PersistentEntityBase)entity).getClazz().getValue();
    if (aClass == null) return result;
    for (final PsiField field : aClass.getFields()) {
      for (String relationship : RELATIONSHIPS) {
        if (AnnotationUtil.isAnnotated(field, relationship, false)) {
          result.add(new PersistentAttribute() {
            public PsiElement getIdentifyingPsiElement() {
              return field;
            }

            public PsiManager getPsiManager() {
              return field.getManager();
            }
          });
          // Stops at the first matching annotation, so a field carrying several is listed once.
          break;
        }
      }
    }
    return result;
  }

  public String getAttributeName(PersistentAttribute attribute) {
    // Only works for attributes whose element is a field, as those made by
    // getRelationshipAttributes are.
    return ((PsiField)attribute.getIdentifyingPsiElement()).getName();
  }

  public PersistentObject getTargetEntity(PersistentAttribute attribute) {
    PsiType type = ((PsiField)attribute.getIdentifyingPsiElement()).getType();
    PsiType[] arguments = type instanceof PsiClassType ? ((PsiClassType)type).getParameters() : PsiType.EMPTY_ARRAY;
    // The last type argument is the element type: List<Order> and Map<Long, Order> both give
    // Order, while a plain Order field keeps its own type.
    if (arguments.length > 0) type = arguments[arguments.length - 1];
    // Primitives, arrays and unresolved types give no target entity.
    PsiClass target = type instanceof PsiClassType ? ((PsiClassType)type).resolve() : null;
    return target == null ? null : new EntityImpl(target);
  }
}
