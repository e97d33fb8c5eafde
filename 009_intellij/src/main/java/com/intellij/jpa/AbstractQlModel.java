package com.intellij.jpa;

import com.intellij.openapi.project.Project;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.util.PersistenceModelBrowser;
import com.intellij.util.PairProcessor;

import java.util.List;

/**
 * The persistence model that names in a query-language file resolve against: the entity mappings of some
 * persistence units, and whether Hibernate's dialect applies.
 */
public abstract class AbstractQlModel {
  private final Project myProject;

  protected AbstractQlModel(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  /** Hands each unit's mappings, with a browser of its model, to the processor. */
  protected abstract void processPersistenceMappings(PairProcessor<PersistenceMappings, PersistenceModelBrowser> processor);

  protected abstract boolean isHibernate();

  protected abstract List<? extends PersistenceFacet> getPersistenceFacets();
}
