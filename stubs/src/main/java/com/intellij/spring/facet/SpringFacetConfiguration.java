// Stand-in for the Spring plug-in's facet configuration: the active profiles of autodetected file sets, by set id.
package com.intellij.spring.facet;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SpringFacetConfiguration implements FacetConfiguration {
  private final Map<String, Set<String>> myActiveProfilesForAutodetected = new HashMap<>();

  @Override
  public FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager) {
    // There are no editor tabs, so in this stub the facet shows no settings page, unlike the
    // plug-in's facet.
    return new FacetEditorTab[0];
  }

  public void setActiveProfilesForAutodetected(String fileSetId, Set<String> profiles) {
    myActiveProfilesForAutodetected.put(fileSetId, profiles);
  }

  public Set<String> getActiveProfilesForAutodetected(String fileSetId) {
    return myActiveProfilesForAutodetected.getOrDefault(fileSetId, Set.of());
  }
}
