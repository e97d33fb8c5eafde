/*
 * Builds the member text for an entity manager field: it gathers persistence units from the
 * module's persistence facets and those of its dependencies, lets the user pick one, and names the
 * field so that it does not clash.
 */
package com.intellij.codeInsight.generation;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.psi.PsiClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an @PersistenceContext entity manager field for a persistence unit chosen among those of the module's
 * persistence facets.
 */
public class GeneratePersistenceContextReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    // Without a module the list stays empty, so choose gives null and nothing is generated.
    Module module = ModuleUtil.findModuleForPsiElement(aClass);
    List<PersistencePackage> units = new ArrayList<PersistencePackage>();
    if (module != null) {
      // Units from every facet are pooled in facet order, duplicates included.
      for (PersistenceFacet facet : PersistenceCommonUtil.getAllPersistenceFacetsWithDependencies(module)) units.addAll(facet.getPersistenceUnits());
    }
    PersistencePackage unit = choose("persistence unit", units, u -> u.getName().getValue());
    if (unit == null) return null;
    // The field is entityManager, or entityManager1, entityManager2 and so on when that name is
    // taken in the class or its supers.
    return "  @javax.persistence.PersistenceContext(unitName = \"" + unit.getName().getValue() + "\")\n" +
           "  private javax.persistence.EntityManager " + uniqueFieldName(aClass, "entityManager") + ";\n";
  }
}
