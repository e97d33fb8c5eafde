/*
 * Supplies the assembly-descriptor editor tab for an EJB opened as an EjbAsVirtualFile. The tab
 * shows tables of environment entries and of EJB, local EJB, service, resource, resource-env and
 * message-destination references. accept checks that the file resolves to an EjbBase. createEditor
 * wraps that same lookup in a DOM stable value, builds seven sections on it, and gives the DOM
 * file editor a factory that puts them into a SectionTableView. Four of the sections hide
 * themselves depending on the bean's descriptor version.
 */
package com.intellij.javaee.module.view.ejb.editor;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.module.view.ejb.references.EjbReferenceSection;
import com.intellij.javaee.module.view.ejb.references.EnvEntriesSection;
import com.intellij.javaee.module.view.ejb.references.MessageDestinationRefSection;
import com.intellij.javaee.module.view.ejb.references.ResourceEnvRefSection;
import com.intellij.javaee.module.view.ejb.references.ResourceRefSection;
import com.intellij.javaee.module.view.ejb.references.SectionTableView;
import com.intellij.javaee.module.view.ejb.references.ServiceRefSection;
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

public class EjbAssemblyDescriptorEditorProvider extends PerspectiveFileEditorProvider {
  public boolean accept(@NotNull final Project project, @NotNull final VirtualFile file) {
    // The file must be an EjbAsVirtualFile whose element merges to an EjbBase; for any other file
    // this provider offers no editor.
    return file instanceof EjbAsVirtualFile && ModelMergerUtil.getImplementation(((EjbAsVirtualFile)file).findElement(project), EjbBase.class) != null;
  }

  @NotNull
  public PerspectiveFileEditor createEditor(@NotNull final Project project, @NotNull final VirtualFile file) {
    // The bean is obtained through the DOM manager's stable value built from this factory, rather
    // than from a single lookup. Every section below and the editor share this one value.
    final EjbBase ejb = DomManager.getDomManager(project).createStableValue(new Factory<EjbBase>() {
      public EjbBase create() {
        return ModelMergerUtil.getImplementation(((EjbAsVirtualFile)file).findElement(project), EjbBase.class);
      }
    });
    final EnvEntriesSection envEntriesSection = new EnvEntriesSection(ejb);
    // Local EJB references are shown only when the descriptor version compares at or above 2.0;
    // for any earlier version compareTo is negative and the section is hidden.
    final EjbReferenceSection.EjbLocalRefSection ejbLocalRefSection = new EjbReferenceSection.EjbLocalRefSection(ejb) {
      public boolean isVisible() {
        return ejb.getEjbVersion().compareTo(EjbDescriptorVersion.EJB_VERSION_2_0) >= 0;
      }
    };
    final EjbReferenceSection.EjbRefSection ejbRefSection = new EjbReferenceSection.EjbRefSection(ejb);
    // Service references require a descriptor version of 2.1 or later.
    final ServiceRefSection serviceRefSection = new ServiceRefSection(ejb) {
      public boolean isVisible() {
        return ejb.getEjbVersion().compareTo(EjbDescriptorVersion.EJB_VERSION_2_1) >= 0;
      }
    };
    final ResourceRefSection resourceRefSection = new ResourceRefSection(ejb);
    // Resource environment references, like local EJB references, need version 2.0 or later.
    final ResourceEnvRefSection resourceEnvRefSection = new ResourceEnvRefSection(ejb) {
      public boolean isVisible() {
        return ejb.getEjbVersion().compareTo(EjbDescriptorVersion.EJB_VERSION_2_0) >= 0;
      }
    };
    // Message destination references, like service references, need version 2.1 or later.
    final MessageDestinationRefSection messageDestinationRefSection = new MessageDestinationRefSection(ejb) {
      public boolean isVisible() {
        return ejb.getEjbVersion().compareTo(EjbDescriptorVersion.EJB_VERSION_2_1) >= 0;
      }
    };
    // No icon is passed for this tab. The panel is created through a factory that receives all
    // seven sections in a fixed order.
    final DomFileEditor editor =
      DomFileEditor.createDomFileEditor(J2EEBundle.message("ejb.module.properties.assembly.descriptor.tab"), null, ejb,
                                        new Factory<CommittablePanel>() {
                                          public CommittablePanel create() {
                                            return new SectionTableView(project, "newEJBedit_assembly", envEntriesSection,
                                                                        ejbLocalRefSection,
                                                                        ejbRefSection,
                                                                        serviceRefSection, resourceRefSection,
                                                                        resourceEnvRefSection, messageDestinationRefSection);
                                          }
                                        });
    // Enforces the @NotNull contract of this method: a null from createDomFileEditor becomes an
    // IllegalStateException instead of a null return.
    if (editor == null) {
      throw new IllegalStateException("@NotNull method com/intellij/javaee/module/view/ejb/editor/EjbAssemblyDescriptorEditorProvider.createEditor must not return null");
    }
    return editor;
  }

  /**
   * This weight is 1.0, against 0.0 for the general editor provider.
   */
  public double getWeight() {
    return 1.0;
  }
}
