// Stand-in for the host's per-project inspection profiles: one profile whose tools are the instances registered with it.
package com.intellij.profile.codeInspection;

import com.intellij.codeInspection.InspectionProfile;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.util.Consumer;

import java.util.HashMap;
import java.util.Map;

public class InspectionProjectProfileManager {
  private static final Map<Project, InspectionProjectProfileManager> ourManagers = new java.util.WeakHashMap<>();
  private final Map<String, Object> myTools = new HashMap<>();

  public static synchronized InspectionProjectProfileManager getInstance(Project project) {
    return ourManagers.computeIfAbsent(project, p -> new InspectionProjectProfileManager());
  }

  /** The tool instance the profile holds under the short name. */
  public void setTool(String shortName, Object tool) {
    myTools.put(shortName, tool);
  }

  private final Map<String, Boolean> myEnabled = new HashMap<>();

  /** Whether the tool of the short name is on in the profile: on until switched off. */
  public boolean isToolEnabled(String shortName) {
    return myEnabled.getOrDefault(shortName, Boolean.TRUE);
  }

  public void setToolEnabled(String shortName, boolean enabled) {
    myEnabled.put(shortName, enabled);
  }

  public InspectionProfile getInspectionProfile() {
    return new InspectionProfile() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void modifyToolSettings(Key<T> shortNameKey, PsiElement element, Consumer<T> toolConsumer) {
        Object tool = myTools.get(shortNameKey.toString());
        if (tool != null) toolConsumer.consume((T)tool);
      }
    };
  }
}
