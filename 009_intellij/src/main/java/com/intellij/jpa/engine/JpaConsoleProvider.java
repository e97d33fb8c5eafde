package com.intellij.jpa.engine;

import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFileImpl;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.PersistenceDataKeys;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.run.ConsoleRunConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * Offers a JPA console for the persistence unit of the data context; its runner opens the console in
 * the "JPA Console" tool window.
 */
public class JpaConsoleProvider extends PersistenceConsoleProvider {
  public boolean hasRunners(DataContext dataContext) {
    return findUnitFile(dataContext) != null;
  }

  public List<Runner> getRunners(DataContext dataContext) {
    final PersistencePackageAsVirtualFile unitFile = findUnitFile(dataContext);
    if (unitFile == null) return Collections.emptyList();
    return Collections.<Runner>singletonList(new Runner() {
      public String getTitle() {
        return unitFile.getElementName();
      }

      public void run() {
        new JpaConsole(unitFile, new ConsoleRunConfiguration(unitFile.getFacetPointer().getProject()), null).show(true);
      }
    });
  }

  /** The unit's file; null without a facet and a named unit. */
  private static PersistencePackageAsVirtualFile findUnitFile(DataContext dataContext) {
    final PersistenceFacet facet = PersistenceDataKeys.PERSISTENCE_FACET.getData(dataContext);
    final PersistencePackage unit = PersistenceDataKeys.PERSISTENCE_UNIT.getData(dataContext);
    return facet == null || unit == null ? null : PersistencePackageAsVirtualFileImpl.findFile(unit, facet);
  }
}
