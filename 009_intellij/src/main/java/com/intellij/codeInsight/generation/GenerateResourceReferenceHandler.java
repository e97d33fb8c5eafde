/*
 * Builds the text of one annotated field from the resource references that an EJB class's
 * deployment descriptor declares. getMembersText gathers name and type pairs from both reference
 * sections of each bean the class is the bean class of. It hands the pairs to the inherited
 * choose, then turns the picked pair into a field declaration whose name comes from
 * uniqueFieldName.
 */
package com.intellij.codeInsight.generation;

import com.intellij.javaee.ejb.OldEjbRolesUtil;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.module.view.ejb.references.ResourceEnvRefSection;
import com.intellij.javaee.module.view.ejb.references.ResourceRefSection;
import com.intellij.javaee.module.view.ejb.references.Section;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ui.ColumnInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an @Resource field for a resource chosen among the resource and resource environment references the bean's
 * descriptor declares: named as the reference, of its type.
 */
public class GenerateResourceReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  /**
   * Returns null when choose returns null.
   */
  protected String getMembersText(PsiClass aClass) {
    List<String[]> resources = new ArrayList<String[]>();
    for (EjbClassRole role : OldEjbRolesUtil.getEjbRoles(aClass)) {
      // Reads only roles where the class is the bean's own class and the bean is an EjbBase.
      if (role.getType() != EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS || !(role.getEnterpriseBean() instanceof EjbBase)) continue;
      EjbBase bean = (EjbBase)role.getEnterpriseBean();
      for (Section section : new Section[]{new ResourceRefSection(bean), new ResourceEnvRefSection(bean)}) {
        ColumnInfo<XmlTag, String>[] columns = section.getColumns();
        // Column 0 of each section is used as the reference name and column 1 as the field's Java
        // type.
        for (XmlTag item : section.getItems()) resources.add(new String[]{columns[0].valueOf(item), columns[1].valueOf(item)});
      }
    }
    String[] resource = choose("resource", resources, r -> r[0] + " (" + r[1] + ")");
    if (resource == null) return null;
    // Keeps the part after the last '/', drops non-word characters and decapitalizes it, so
    // "jdbc/Orders-DB" gives "ordersDB". A name without '/' is used whole, since lastIndexOf gives
    // -1 and the substring starts at 0.
    String field = StringUtil.decapitalize(resource[0].substring(resource[0].lastIndexOf('/') + 1).replaceAll("\\W", ""));
    // A name with no word characters left falls back to "resource".
    return "  @javax.annotation.Resource(name = \"" + resource[0] + "\")\n  private " + resource[1] + " " +
           uniqueFieldName(aClass, field.isEmpty() ? "resource" : field) + ";\n";
  }
}
