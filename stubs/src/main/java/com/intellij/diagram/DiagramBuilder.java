// Stand-in for the diagrams plug-in's open diagram: its model, category switches and selected edges.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagramBuilder {
  private final Project myProject;
  private final DiagramDataModel<?> myDataModel;
  private final Map<DiagramCategory, Boolean> myCategories = new HashMap<>();
  private final List<DiagramEdge> mySelectedEdges = new ArrayList<>();

  /** Opens the model: the model's builder is this one. */
  public DiagramBuilder(Project project, DiagramDataModel<?> dataModel) {
    myProject = project;
    myDataModel = dataModel;
    dataModel.setBuilder(this);
  }

  public Project getProject() {
    return myProject;
  }

  public DiagramDataModel<?> getDataModel() {
    return myDataModel;
  }

  public boolean isCategoryEnabled(DiagramCategory category) {
    return myCategories.getOrDefault(category, category.isEnabledByDefault());
  }

  public void setCategoryEnabled(DiagramCategory category, boolean enabled) {
    myCategories.put(category, enabled);
  }

  public List<DiagramEdge> getSelectedEdges() {
    return mySelectedEdges;
  }
}
