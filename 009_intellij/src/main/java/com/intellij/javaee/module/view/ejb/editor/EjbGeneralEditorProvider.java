/*
 * Supplies the general editor tab for an EJB opened as an EjbAsVirtualFile. It uses the same
 * acceptance test and stable-value lookup as the assembly-descriptor provider. The tab carries the
 * large entity-bean icon and builds an EjbGeneralViewlets panel for the resolved bean only when
 * the editor asks for its panel.
 */
package com.intellij.javaee.module.view.ejb.editor;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.module.view.ejb.ejbLevel.viewlets.EjbGeneralViewlets;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.ModelMergerUtil;
import com.intellij.util.xml.ui.CommittablePanel;
import com.intellij.util.xml.ui.DomFileEditor;
import com.intellij.util.xml.ui.PerspectiveFileEditor;
import com.intellij.util.xml.ui.PerspectiveFileEditorProvider;

import org.jetbrains.annotations.NotNull;

public class EjbGeneralEditorProvider extends PerspectiveFileEditorProvider {
  public boolean accept(@NotNull final Project project, @NotNull final VirtualFile file) {
    // Accepts only EjbAsVirtualFile files whose element merges to an EjbBase, the same rule the
    // assembly-descriptor provider applies.
    return file instanceof EjbAsVirtualFile && ModelMergerUtil.getImplementation(((EjbAsVirtualFile)file).findElement(project), EjbBase.class) != null;
  }

  @NotNull
  public PerspectiveFileEditor createEditor(@NotNull final Project project, @NotNull final VirtualFile file) {
    // A stable value, so the viewlets and the editor hold a bean that the DOM manager resolves
    // through this factory.
    final EjbBase ejb = DomManager.getDomManager(project).createStableValue(new Factory<EjbBase>() {
      public EjbBase create() {
        return ModelMergerUtil.getImplementation(((EjbAsVirtualFile)file).findElement(project), EjbBase.class);
      }
    });
    final DomFileEditor editor = DomFileEditor.createDomFileEditor(J2EEBundle.message("ejb.module.properties.general.tab"), AllIcons.Javaee.EntityBeanBig, ejb,
                                                                   new Factory<CommittablePanel>() {
                                                                     public CommittablePanel create() {
                                                                       // Building the viewlets inside the factory delays
                                                                       // that work until the DOM editor needs its panel.
                                                                       return new EjbGeneralViewlets(project, ejb);
                                                                     }
                                                                   });
    // A null editor would break the @NotNull contract, so it becomes an IllegalStateException
    // instead.
    if (editor == null) {
      throw new IllegalStateException("@NotNull method com/intellij/javaee/module/view/ejb/editor/EjbGeneralEditorProvider.createEditor must not return null");
    }
    return editor;
  }

  public double getWeight() {
    // Weight 0.0, against 1.0 for the assembly-descriptor provider.
    return 0.0;
  }
}
