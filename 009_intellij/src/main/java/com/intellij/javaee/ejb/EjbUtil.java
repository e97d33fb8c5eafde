/*
 * Finds a PSI element's EJB facet through its module and reads the EJB version from the facet's
 * merged root. It also tests whether a bean is an entity bean whose persistence is
 * container-managed with a given CMP version.
 */
package com.intellij.javaee.ejb;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;

/**
 * EJB facet and bean helpers.
 */
public class EjbUtil {
  /** The EJB facet of the element's module, or null. */
  public static EjbFacet getEjbFacet(PsiElement element) {
    // Elements outside any module have no facet.
    Module module = ModuleUtil.findModuleForPsiElement(element);
    if (module == null) return null;
    // The first EjbFacet in the module's facet order wins, and any later one is ignored.
    for (Facet<?> facet : FacetManager.getInstance(module).getAllFacets()) {
      if (facet instanceof EjbFacet) return (EjbFacet)facet;
    }
    return null;
  }

  public static EjbDescriptorVersion getVersion(EjbFacet facet) {
    // A facet without ejb-jar.xml gets the annotation model as its merged root, and that model
    // reports EJB 3.1.
    return facet.getMergedRoot().getEjbVersion();
  }

  /** An entity bean with container-managed persistence of that CMP version. */
  public static boolean isCMP(EnterpriseBean bean, CmpVersion version) {
    if (!(bean instanceof EntityBean)) return false;
    EntityBean entity = (EntityBean)bean;
    // Putting the constant first makes a null persistence-type value give false instead of
    // throwing.
    return "Container".equals(entity.getPersistenceType().getValue()) && entity.getCmpVersion().getValue() == version;
  }
}
