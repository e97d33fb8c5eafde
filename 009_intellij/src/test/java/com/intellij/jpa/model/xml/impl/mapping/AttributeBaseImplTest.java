/*
 * Tests how the attribute model helper of AttributeBaseImpl derives access, id status, columns,
 * lob and other facts from the attribute's DOM values. BasicAttribute stands in for the DOM and
 * answers each accessor with fixed data. Its access comes from a field, and the entity's access
 * comes through a parent PersistentObjectImpl. It also gives a SALARY column, a lob element with
 * or without an XML tag, and salary as target member. Value is a minimal settable GenericDomValue
 * used for all of these.
 */
package com.intellij.jpa.model.xml.impl.mapping;

import com.intellij.javaee.model.common.persistence.mapping.Id;
import com.intellij.javaee.model.xml.persistence.mapping.AccessType;
import com.intellij.javaee.model.xml.persistence.mapping.Basic;
import com.intellij.javaee.model.xml.persistence.mapping.Column;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.persistence.model.helpers.PersistentAttributeModelHelper;
import com.intellij.persistence.model.helpers.PersistentObjectModelHelper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PropertyMemberType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** An orm.xml attribute's mapping facts: access from the attribute or its entity, id, columns, lob. */
class AttributeBaseImplTest {
  /**
   * Keeps the value in a field; setStringValue ignores its input, and getStringValue gives null
   * for a null value.
   */
  static class Value<T> implements GenericDomValue<T> {
    T value;

    Value(T value) {
      this.value = value;
    }

    public T getValue() {
      return value;
    }

    public String getStringValue() {
      return value == null ? null : value.toString();
    }

    public void setStringValue(String s) {
    }

    public void setValue(T v) {
      value = v;
    }
  }

  /** A basic attribute as the DOM builds it from orm.xml, inside an entity whose default access is given. */
  static class BasicAttribute extends AttributeBaseImpl implements Basic {
    final AccessType access;
    final PropertyMemberType entityAccess;
    final boolean lob;

    BasicAttribute(AccessType access, PropertyMemberType entityAccess, boolean lob) {
      this.access = access;
      this.entityAccess = entityAccess;
      this.lob = lob;
    }

    public GenericDomValue<AccessType> getAccess() {
      return new Value<>(access);
    }

    public GenericDomValue<?> getTargetMember() {
      // The attribute's name is read back as salary, matching this value.
      return new Value<>("salary");
    }

    public Column getColumn() {
      return () -> new Value<>("SALARY");
    }

    /**
     * The lob and no-lob cases differ only in whether getXmlTag is overridden to return a Tag.
     */
    public DomElement getLob() {
      return lob ? new DomElement() {
        public XmlTag getXmlTag() {
          return new Tag();
        }
      } : new DomElement() {
      };
    }

    public PsiElement getIdentifyingPsiElement() {
      return null;
    }

    public PsiManager getPsiManager() {
      return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends DomElement> T getParentOfType(Class<T> requiredClass, boolean strict) {
      // A null entity access stands for an attribute with no enclosing entity; otherwise the
      // parent is a PersistentObjectImpl whose model helper reports that access.
      if (entityAccess == null) return null;
      PersistentObjectModelHelper helper = () -> entityAccess;
      return (T)new PersistentObjectImpl() {
        public PersistentObjectModelHelper getObjectModelHelper() {
          return helper;
        }
      };
    }
  }

  static class Tag extends UserDataHolderBase implements XmlTag {
  }

  static class IdAttribute extends BasicAttribute implements Id {
    IdAttribute() {
      // Nothing is set; implementing Id is what marks it as an id attribute.
      super(null, null, false);
    }
  }

  @Test
  void accessIdColumnsAndLob() {
    // Access traced case by case: explicit PROPERTY wins over an entity with FIELD; explicit FIELD
    // gives field access; with no explicit access the entity's FIELD or GETTER decides; with
    // neither, property access applies.
    PersistentAttributeModelHelper explicitProperty = new BasicAttribute(AccessType.PROPERTY, PropertyMemberType.FIELD, false).getAttributeModelHelper();
    assertFalse(explicitProperty.isFieldAccess());
    assertTrue(new BasicAttribute(AccessType.FIELD, null, false).getAttributeModelHelper().isFieldAccess());
    assertTrue(new BasicAttribute(null, PropertyMemberType.FIELD, false).getAttributeModelHelper().isFieldAccess());
    assertFalse(new BasicAttribute(null, PropertyMemberType.GETTER, false).getAttributeModelHelper().isFieldAccess());
    assertFalse(new BasicAttribute(null, null, false).getAttributeModelHelper().isFieldAccess(), "no entity: property access");

    assertFalse(explicitProperty.isIdAttribute());
    assertTrue(new IdAttribute().getAttributeModelHelper().isIdAttribute());
    // One mapped column, taken from the column's name value.
    assertEquals(List.of("SALARY"), explicitProperty.getMappedColumns().stream().map(v -> v.getStringValue()).toList());
    assertFalse(explicitProperty.isLob());
    // Lob holds only when the lob element has an XML tag.
    assertTrue(new BasicAttribute(null, null, true).getAttributeModelHelper().isLob());
    assertFalse(explicitProperty.isContainer());
    // A basic attribute is not a container and has no map key class value.
    assertNull(explicitProperty.getMapKeyClass().getValue());
    assertEquals("salary", new BasicAttribute(null, null, false).getName().getStringValue());
  }
}
