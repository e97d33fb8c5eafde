/*
 * Ties a module to the JPA tooling by answering two questions: which persistence units the module
 * declares, and how to tell that that answer may have changed. The units come from
 * META-INF/persistence.xml under each source folder of the module's content entries, read through
 * the DOM layer. The tracker's count moves whenever either PSI or the project roots change. Both
 * methods look up project services on each call, so the facet keeps no state beyond the module and
 * configuration given to the constructor.
 */
package com.intellij.jpa.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

/**
 * The JPA facet of a module.
 */
public class JpaFacet extends Facet<FacetConfiguration> implements com.intellij.persistence.facet.PersistenceFacet {
  public JpaFacet(FacetType facetType, Module module, String name, FacetConfiguration configuration) {
    // The last argument is the underlying facet, so passing null leaves this facet unnested.
    super(facetType, module, name, configuration, null);
  }

  /** Changes whenever the facet's persistence model changes. */
  public com.intellij.openapi.util.ModificationTracker getModificationTracker() {
    // Adding the two counts makes a change to either PSI or the roots raise the total; the sum is
    // read fresh on each call, not captured when the tracker is built.
    return () -> com.intellij.psi.PsiManager.getInstance(getModule().getProject()).getModificationTracker().getModificationCount()
                 + com.intellij.openapi.roots.ProjectRootManager.getInstance(getModule().getProject()).getModificationCount();
  }

  /** The units of the META-INF/persistence.xml files under the module's source folders, as the DOM reads them. */
  public java.util.List<com.intellij.javaee.model.xml.persistence.PersistenceUnit> getPersistenceUnits() {
    java.util.List<com.intellij.javaee.model.xml.persistence.PersistenceUnit> result = new java.util.ArrayList<>();
    for (com.intellij.openapi.roots.ContentEntry entry : com.intellij.openapi.roots.ModuleRootManager.getInstance(getModule()).getContentEntries()) {
      for (com.intellij.openapi.roots.SourceFolder folder : entry.getSourceFolders()) {
        // A source folder whose directory is missing, or that has no META-INF/persistence.xml,
        // yields a null file and is skipped by the null checks that follow.
        com.intellij.openapi.vfs.VirtualFile file = folder.getFile() == null ? null : folder.getFile().findFileByRelativePath("META-INF/persistence.xml");
        com.intellij.psi.PsiFile psiFile = file == null ? null : com.intellij.psi.PsiManager.getInstance(getModule().getProject()).findFile(file);
        // Only an XML PSI file can carry a DOM file element; any other file, or one the DOM does
        // not map to Persistence, leaves persistence null and adds nothing.
        com.intellij.util.xml.DomFileElement<com.intellij.javaee.model.xml.persistence.Persistence> persistence = psiFile instanceof com.intellij.psi.xml.XmlFile
          ? com.intellij.util.xml.DomManager.getDomManager(getModule().getProject()).getFileElement((com.intellij.psi.xml.XmlFile)psiFile, com.intellij.javaee.model.xml.persistence.Persistence.class)
          : null;
        // Units are appended in folder order; if two folders each hold a persistence.xml, both
        // contribute, repeated unit names included.
        if (persistence != null) result.addAll(persistence.getRootElement().getPersistenceUnits());
      }
    }
    return result;
  }
}
