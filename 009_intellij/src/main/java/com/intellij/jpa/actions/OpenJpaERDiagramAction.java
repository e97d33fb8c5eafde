/*
 * Shows an entity-relationship diagram for a persistence unit. The action is enabled only when the
 * data context holds both a persistence facet and a unit, and a disabled action stays visible
 * except in popup menus. The nested JpaDiagramProvider wraps a facet and unit into a UnitInfo
 * backed by JpaDiagramSupport. It finds that pair either from a data context or from a path in the
 * framework virtual file system. It also turns a UnitInfo back into that path and into a display
 * name.
 */
package com.intellij.jpa.actions;

import com.intellij.diagram.DiagramProvider;
import com.intellij.javaee.module.components.FrameworkVirtualFileSystem;
import com.intellij.jpa.JpaDiagramSupport;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFileImpl;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.PersistenceDataKeys;
import com.intellij.persistence.diagram.PersistenceDiagramProvider;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.persistence.model.PersistentObject;
import com.intellij.psi.ElementDescriptionLocation;
import com.intellij.psi.ElementDescriptionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.uml.core.actions.ShowDiagram;

import org.jetbrains.annotations.Nullable;

public class OpenJpaERDiagramAction extends ShowDiagram {

  public void update(final AnActionEvent e) {
    final PersistenceFacet facet = PersistenceDataKeys.PERSISTENCE_FACET.getData(e.getDataContext());
    final PersistencePackage unit = PersistenceDataKeys.PERSISTENCE_UNIT.getData(e.getDataContext());
    boolean enabled = facet != null && unit != null;
    e.getPresentation().setEnabled(enabled);
    // For example, in a popup with no unit selected, enabled is false and isPopupPlace is true, so
    // the item is hidden. In a non-popup menu the same state leaves the item visible but disabled.
    e.getPresentation().setVisible(enabled || !ActionPlaces.isPopupPlace(e.getPlace()));
  }

  @Nullable
  public DiagramProvider getProvider(AnActionEvent e) {
    // A new provider is built on each call, and the event is not consulted.
    return new JpaDiagramProvider();
  }

  public static class JpaDiagramProvider extends PersistenceDiagramProvider<PersistencePackage, PersistentObject, PersistentAttribute> {

    public String getID() {
      return "Persistence";
    }

    /**
     * Both lookups go through here, so each yields null unless the facet and the unit are both
     * present.
     */
    static UnitInfo<PersistencePackage, PersistentObject, PersistentAttribute> getUnitInfo(final PersistenceFacet facet,
                                                                                           final PersistencePackage unit) {
      if (unit == null || facet == null) return null;

      return new UnitInfo<PersistencePackage, PersistentObject, PersistentAttribute>(new JpaDiagramSupport(facet), unit);
    }

    @Override
    protected Object findInDataContext(final DataContext context) {
      final PersistenceFacet facet = PersistenceDataKeys.PERSISTENCE_FACET.getData(context);
      final PersistencePackage unit = PersistenceDataKeys.PERSISTENCE_UNIT.getData(context);
      return getUnitInfo(facet, unit);
    }

    /**
     * The key is a path in the J2EE framework file system, the same form getUnitQualifiedName
     * returns. A file there that is not a persistence package file, or no file at all, gives null.
     */
    protected UnitInfo<PersistencePackage,PersistentObject,PersistentAttribute> resolveUnitInfoByFQN(final String k, final Project p) {
      final VirtualFile file = FrameworkVirtualFileSystem.getJ2EEInstance().findFileByPath(k);
      if (file instanceof PersistencePackageAsVirtualFileImpl) {
        PersistenceFacet facet = ((PersistencePackageAsVirtualFileImpl)file).getPersistenceFacet();
        PersistencePackage unit = ((PersistencePackageAsVirtualFileImpl)file).findElement();
        return getUnitInfo(facet, unit);
      }
      return null;
    }

    protected String getUnitQualifiedName(final UnitInfo<PersistencePackage,PersistentObject,PersistentAttribute> u) {
      // The cast relies on UnitInfo objects being built by getUnitInfo, which always uses
      // JpaDiagramSupport. An empty string is returned when no virtual file exists for the unit.
      final PersistencePackageAsVirtualFileImpl file = PersistencePackageAsVirtualFileImpl.findFile(u.myUnit, ((JpaDiagramSupport)u.mySupport).getFacet());
      return file == null ? "" : file.getPath();
    }

    protected String getUnitDisplayName(final UnitInfo<PersistencePackage,PersistentObject,PersistentAttribute> u, final ElementDescriptionLocation location) {
      // Falls back to an empty name when the unit has no identifying PSI element. Otherwise the
      // wording depends on the requested description location.
      final PsiElement element = u.myUnit.getIdentifyingPsiElement();
      return element == null ? "" : ElementDescriptionUtil.getElementDescription(element, location);
    }
  }
}
