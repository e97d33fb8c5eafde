// Stand-in for the host Maven plug-in's facet importer: on import it finds or creates the facet of its type on the module, sets a new one up, then reimports it.
package org.jetbrains.idea.maven.importing;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectChanges;
import org.jetbrains.idea.maven.project.MavenProjectsProcessorTask;
import org.jetbrains.idea.maven.project.MavenProjectsTree;

import java.util.List;
import java.util.Map;

public abstract class FacetImporter<FACET_TYPE extends Facet, FACET_CONFIG_TYPE extends FacetConfiguration, FACET_TYPE_TYPE extends FacetType<FACET_TYPE, FACET_CONFIG_TYPE>>
  extends MavenImporter {
  protected final FACET_TYPE_TYPE myFacetType;

  public FacetImporter(String pluginGroupID, String pluginArtifactID, FACET_TYPE_TYPE type) {
    super(pluginGroupID, pluginArtifactID);
    myFacetType = type;
  }

  @Override
  public void process(MavenModifiableModelsProvider modelsProvider, Module module, MavenRootModelAdapter rootModel,
                      MavenProjectsTree mavenModel, MavenProject mavenProject, MavenProjectChanges changes,
                      Map<MavenProject, String> mavenProjectToModuleName, List<MavenProjectsProcessorTask> postTasks) {
    // Unlike the Maven plug-in's FacetImporter, which creates a missing facet in preProcess
    // through the provider's facet model and skips reimportFacet when none is found, this stub
    // creates it here through FacetManager.
    FacetManager manager = FacetManager.getInstance(module);
    FACET_TYPE facet = manager.getFacetByType(myFacetType.getId());
    if (facet == null) {
      facet = myFacetType.createFacet(module, myFacetType.getDefaultFacetName(), myFacetType.createDefaultConfiguration(), null);
      manager.addFacet(facet);
      setupFacet(facet, mavenProject);
    }
    reimportFacet(modelsProvider, module, rootModel, facet, mavenModel, mavenProject, changes, mavenProjectToModuleName, postTasks);
  }

  protected abstract void setupFacet(FACET_TYPE facet, MavenProject mavenProject);

  protected abstract void reimportFacet(MavenModifiableModelsProvider modelsProvider, Module module, MavenRootModelAdapter rootModel,
                                        FACET_TYPE facet, MavenProjectsTree mavenTree, MavenProject mavenProject, MavenProjectChanges changes,
                                        Map<MavenProject, String> mavenProjectToModuleName, List<MavenProjectsProcessorTask> postTasks);
}
