// Stand-in for the host Maven plug-in's module root model: the module, its language level; libraries and modules of the project are not modelled.
package org.jetbrains.idea.maven.importing;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.pom.java.LanguageLevel;
import org.jetbrains.idea.maven.model.MavenArtifact;

public class MavenRootModelAdapter {
  private final ModifiableRootModel myRootModel;
  private LanguageLevel myLanguageLevel;

  public MavenRootModelAdapter(ModifiableRootModel rootModel) {
    myRootModel = rootModel;
  }

  public ModifiableRootModel getRootModel() {
    return myRootModel;
  }

  public Module getModule() {
    return myRootModel.getModule();
  }

  public void setLanguageLevel(LanguageLevel level) {
    myLanguageLevel = level;
  }

  public LanguageLevel getLanguageLevel() {
    return myLanguageLevel;
  }

  public Library findLibrary(MavenArtifact artifact) {
    return null;
  }

  public Module findModuleByName(String moduleName) {
    return ModuleManager.getInstance(getModule().getProject()).findModuleByName(moduleName);
  }
}
