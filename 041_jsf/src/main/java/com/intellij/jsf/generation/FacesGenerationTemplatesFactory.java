/*
 * Registers the JSF code-generation file templates with the IDE as one top-level group. That group
 * holds five subgroups (classes, edit, view, create, list) plus a standalone index page template.
 * The string constants name the templates, the arrays bundle them by page kind, and getTemplate
 * fetches a template by name from the J2EE templates of FileTemplateManager.
 */
package com.intellij.jsf.generation;

import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.util.PlatformIcons;

import icons.J2EEIcons;
import icons.JsfIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;

public class FacesGenerationTemplatesFactory implements FileTemplateGroupDescriptorFactory {

  /**
   * Template names carry a file extension because createGroupDescriptor picks each template's icon
   * from the file type registered for that name.
   */
  @NonNls public static final String MANAGED_BEAN_CLASS_1 = "managed_bean_template1.java";
  @NonNls public static final String MANAGED_BEAN_CLASS_2 = "user_defined_managed_bean.java";
  @NonNls public static final String CONVERTER_TEMPLATE_CLASS = "converter_template.java";

  @NonNls public static final String INDEX_PAGE = "index_page_template.jsp";

  @NonNls public static final String FACES_EDIT_PAGE_1 = "generate_edit.jsp";
  @NonNls public static final String FACES_EDIT_PAGE_2 = "generate_edit_inplace.jsp";
  @NonNls public static final String FACES_EDIT_PAGE_3 = "user_defined_edit.jsp";

  @NonNls public static final String FACES_VIEW_PAGE_1 = "generate_view.jsp";
  @NonNls public static final String FACES_VIEW_PAGE_2 = "generate_view_M_N.jsp";
  @NonNls public static final String FACES_VIEW_PAGE_3 = "user_defined_view.jsp";

  @NonNls public static final String FACES_CREATE_PAGE_1 = "generate_create.jsp";
  @NonNls public static final String FACES_CREATE_PAGE_2 = "generate_create2.jsp";
  @NonNls public static final String FACES_CREATE_PAGE_3 = "user_defined_create.jsp";

  @NonNls public static final String FACES_PAGES_LIST_AS_TABLE = "generate_table.jsp";
  @NonNls public static final String FACES_PAGES_LIST_AS_LIST = "generate_list.jsp";
  @NonNls public static final String FACES_PAGES_LIST_USER = "user_defined_list.jsp";

  /**
   * MANAGED_BEAN_TEMPLATES is the next array minus the converter; within this class only the
   * longer array is used, feeding the classes subgroup.
   */
  @NonNls public static final String[] MANAGED_BEAN_TEMPLATES = {MANAGED_BEAN_CLASS_1, MANAGED_BEAN_CLASS_2};
  @NonNls public static final String[] MANAGED_BEAN_AND_CONVERTER_TEMPLATES = {MANAGED_BEAN_CLASS_1, MANAGED_BEAN_CLASS_2, CONVERTER_TEMPLATE_CLASS};
  /**
   * Each page array holds two generated variants followed by a user_defined one, in that order.
   */
  @NonNls public static final String[] EDIT_TEMPLATES = {FACES_EDIT_PAGE_1, FACES_EDIT_PAGE_2, FACES_EDIT_PAGE_3};
  @NonNls public static final String[] CREATE_TEMPLATES = {FACES_CREATE_PAGE_1, FACES_CREATE_PAGE_2, FACES_CREATE_PAGE_3};
  @NonNls public static final String[] VIEW_TEMPLATES = {FACES_VIEW_PAGE_1, FACES_VIEW_PAGE_2, FACES_VIEW_PAGE_3};
  @NonNls public static final String[] LIST_TEMPLATES = {FACES_PAGES_LIST_AS_TABLE, FACES_PAGES_LIST_AS_LIST, FACES_PAGES_LIST_USER};

  public FileTemplateGroupDescriptor getFileTemplatesDescriptor() {
    // The outer group uses the faces-config icon. Its subgroups are added below in the order
    // classes, edit, view, create, list, which differs from the order in which they are built.
    final FileTemplateGroupDescriptor group = new FileTemplateGroupDescriptor(FacesBundle.message("faces.templates.group.name"), JsfIcons.FacesConfig);

    FileTemplateGroupDescriptor managedBeanGroupDescriptor =
        createGroupDescriptor(FacesBundle.message("faces.templates.group.name.classes"), J2EEIcons.ManagedBean, MANAGED_BEAN_AND_CONVERTER_TEMPLATES);
    FileTemplateGroupDescriptor editGroupDescriptor =
        createGroupDescriptor(FacesBundle.message("faces.templates.group.name.edit"), JsfIcons.FacesConfig, EDIT_TEMPLATES);
    FileTemplateGroupDescriptor viewGroupDescriptor =
        createGroupDescriptor(FacesBundle.message("faces.templates.group.name.view"), JsfIcons.FacesConfig, VIEW_TEMPLATES);
    FileTemplateGroupDescriptor listGroupDescriptor =
        createGroupDescriptor(FacesBundle.message("faces.templates.group.name.list"), JsfIcons.FacesConfig, LIST_TEMPLATES);
    FileTemplateGroupDescriptor createGroupDescriptor =
        createGroupDescriptor(FacesBundle.message("faces.templates.group.name.create"), JsfIcons.FacesConfig, CREATE_TEMPLATES);

    group.addTemplate(managedBeanGroupDescriptor);
    group.addTemplate(editGroupDescriptor);
    group.addTemplate(viewGroupDescriptor);
    group.addTemplate(createGroupDescriptor);
    group.addTemplate(listGroupDescriptor);
    // The index page is added straight to the outer group with the JSP icon, rather than through
    // createGroupDescriptor.
    group.addTemplate(new FileTemplateDescriptor(INDEX_PAGE, PlatformIcons.JSP_ICON));
    return group;
  }

  private static FileTemplateGroupDescriptor createGroupDescriptor(final String name, final Icon icon, final String[] templateNames) {
    FileTemplateGroupDescriptor groupDescriptor = new FileTemplateGroupDescriptor(name, icon);
    final FileTypeManager typeManager = FileTypeManager.getInstance();
    // The order of templateNames is kept. For example, "converter_template.java" gets the icon of
    // the file type registered for .java, and "generate_edit.jsp" gets the one registered for
    // .jsp.
    for (String templateName : templateNames) {
      groupDescriptor.addTemplate(new FileTemplateDescriptor(templateName, typeManager.getFileTypeByFileName(templateName).getIcon()));
    }
    return groupDescriptor;
  }

  /**
   * Looks the name up among the J2EE templates of the FileTemplateManager instance, not among its
   * ordinary templates.
   */
  public static FileTemplate getTemplate(@NonNls String name) {
    return FileTemplateManager.getInstance().getJ2eeTemplate(name);
  }

}
