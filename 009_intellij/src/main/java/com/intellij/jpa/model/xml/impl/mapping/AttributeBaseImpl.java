/*
 * Base for JPA XML mapping attributes. It derives an attribute's Java type from a stored default
 * type name, and takes its name and Java member from the target member element. Model-level
 * questions (access mode, id, columns, container, LOB, map key class) go to a helper built once by
 * createHelper; the helper's inner class inspects the enclosing attribute by its mapping kind. The
 * default type name is plain state set through setDefaultTypeName and read by the shared
 * TYPE_PROVIDER when getPsiType runs.
 */
package com.intellij.jpa.model.xml.impl.mapping;

import com.intellij.javaee.model.common.persistence.mapping.EmbeddedId;
import com.intellij.javaee.model.common.persistence.mapping.Id;
import com.intellij.javaee.model.common.persistence.mapping.PersistentObject;
import com.intellij.javaee.model.xml.impl.BaseImpl;
import com.intellij.javaee.model.xml.persistence.mapping.AccessType;
import com.intellij.javaee.model.xml.persistence.mapping.AttributeBase;
import com.intellij.javaee.model.xml.persistence.mapping.AttributeWithColumn;
import com.intellij.javaee.model.xml.persistence.mapping.Basic;
import com.intellij.javaee.model.xml.persistence.mapping.ElementCollection;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.openapi.util.Getter;
import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.persistence.model.helpers.PersistentAttributeModelHelper;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PropertyMemberType;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.GenericValue;
import com.intellij.util.xml.ReadOnlyGenericValue;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AttributeBaseImpl extends BaseImpl implements AttributeBase {
  /**
   * Shared and stateless, it casts its argument to AttributeBase, so any other PersistentAttribute
   * fails with ClassCastException. A null default type name yields null; otherwise the name
   * becomes a type in the attribute's project and resolve scope.
   */
  private static final Function<PersistentAttribute, PsiType> TYPE_PROVIDER = new NullableFunction<PersistentAttribute, PsiType>() {
    public PsiType fun(final PersistentAttribute attributeBase) {
      return ((AttributeBase)attributeBase).getDefaultTypeName() == null ? null : JavaPsiFacade.getInstance(((AttributeBase)attributeBase).getPsiManager().getProject()).getElementFactory().createTypeByFQClassName(((AttributeBase)attributeBase).getDefaultTypeName(),((AttributeBase) attributeBase).getResolveScope());
    }
  };
  /**
   * Held only in memory, not in the XML. It stays null until setDefaultTypeName is called, and
   * while it is null TYPE_PROVIDER yields no type.
   */
  private String myDefaultTypeName;

  /**
   * Built in the field initializer, so an override of createHelper runs before the subclass's own
   * fields are set and must not read them.
   */
  private final PersistentAttributeModelHelper myHelper = createHelper();

  protected AttributeBaseImpl() {
  }

  protected PersistentAttributeModelHelper createHelper() {
    return new MyHelper();
  }

  @NotNull
  public PersistentAttributeModelHelper getAttributeModelHelper() {
    // Throws IllegalStateException rather than returning null when createHelper returned null.
    PersistentAttributeModelHelper myHelper = this.myHelper;
    if (myHelper == null) {
      throw new IllegalStateException("@NotNull method com/intellij/jpa/model/xml/impl/mapping/AttributeBaseImpl.getAttributeModelHelper must not return null");
    }
    return myHelper;
  }

  @Nullable
  public PsiType getPsiType() {
    return JpaUtil.findType(this, TYPE_PROVIDER);
  }

  public GenericDomValue<String> getName() {
    return JpaUtil.toGenericStringValue(getClass(), new Getter<GenericDomValue<?>>() {
      public GenericDomValue<?> get() {
        return getTargetMember();
      }
    });
  }

  public PsiMember getPsiMember() {
    // The target member's value must be a PsiMember or null; any other value throws
    // ClassCastException.
    return (PsiMember) getTargetMember().getValue();
  }

  @Nullable
  public PersistentObject getPersistentObject() {
    return getParentOfType(PersistentObjectImpl.class, true);
  }

  public String getDefaultTypeName() {
    return myDefaultTypeName;
  }

  public void setDefaultTypeName(final String attributeType) {
    myDefaultTypeName = attributeType;
  }

  protected class MyHelper implements PersistentAttributeModelHelper {

    public AttributeBaseImpl getDelegate() {
      return AttributeBaseImpl.this;
    }

    public boolean isFieldAccess() {
      // An explicit access value decides alone: PROPERTY gives false even if the entity defaults
      // to field access. Only when it is unset does the entity's default access mode apply, and
      // with no enclosing entity the result is false.
      AccessType type = getAccess().getValue();
      if (type != null) {
        return type == AccessType.FIELD;
      }
      PersistentObject parent = getPersistentObject();
      return parent != null && parent.getObjectModelHelper().getDefaultAccessMode() == PropertyMemberType.FIELD;
    }

    public boolean isIdAttribute() {
      return getDelegate() instanceof Id || getDelegate() instanceof EmbeddedId;
    }

    public List<? extends GenericValue<String>> getMappedColumns() {
      // Only attributes with a column map one, and the list then holds that column's name value.
      if (getDelegate() instanceof AttributeWithColumn) {
        return Collections.singletonList(((AttributeWithColumn)getDelegate()).getColumn().getName());
      }
      return Collections.emptyList();
    }

    public boolean isContainer() {
      return getDelegate() instanceof ElementCollection;
    }

    public boolean isLob() {
      // True only for a basic attribute whose lob element exists in the XML.
      return getDelegate() instanceof Basic && DomUtil.hasXml(((Basic)getDelegate()).getLob());
    }

    public GenericValue<PsiClass> getMapKeyClass() {
      return getDelegate() instanceof ElementCollection
             ? ((ElementCollection)getDelegate()).getMapKeyClass().getClazz()
             : ReadOnlyGenericValue.<PsiClass>nullInstance();
    }
  }
}
