/*
 * Adds file references to the value attributes of tiles configurer "definitions" properties.
 * register hooks a provider onto every XML attribute value whose attribute is named "value", then
 * filters by structure. The attribute must sit on a property tag named "definitions" whose parent
 * tag maps to a Spring bean inheriting one of CONFIGURER_CLASSES. The resulting
 * DefinitionsFileReference resolves its text as a web path in each web facet of the element's
 * module.
 */
package com.intellij.spring.web.mvc.tiles;

import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.jsp.WebDirectoryElement;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.util.ProcessingContext;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.patterns.XmlPatterns.xmlAttributeValue;

/**
 * The "definitions" property of a tiles configurer bean: its value is the web path of a tiles definitions file, which it refers
 * to in the web roots of the module's web facets.
 */
public class TilesConfigurerDefinitionsConverter {
  /**
   * Both tiles2 and tiles3 configurers are accepted, together with their subclasses.
   */
  public static final String[] CONFIGURER_CLASSES = {"org.springframework.web.servlet.view.tiles2.TilesConfigurer",
    "org.springframework.web.servlet.view.tiles3.TilesConfigurer"};

  public static void register(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(xmlAttributeValue().withLocalName("value"), new PsiReferenceProvider() {
      @Override
      public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // The element is the attribute value, its parent is the attribute and its grandparent is
        // the tag. Only the form <property name="definitions" value="..."/> matches; nested
        // <value> or <list> children do not.
        XmlTag property = element.getParent().getParent() instanceof XmlTag ? (XmlTag)element.getParent().getParent() : null;
        if (property == null || !"property".equals(property.getLocalName()) || !"definitions".equals(property.getAttributeValue("name")) ||
            !isConfigurer(property.getParentTag())) {
          return PsiReference.EMPTY_ARRAY;
        }
        return new PsiReference[]{new DefinitionsFileReference((XmlAttributeValue)element)};
      }
    });
  }

  private static boolean isConfigurer(XmlTag tag) {
    // The DOM manager maps the bean tag to its DOM element. A missing parent tag, or a tag that is
    // not a SpringBean, yields false below.
    DomElement bean = tag == null ? null : DomManager.getDomManager(tag.getProject()).getDomElement(tag);
    for (String configurer : CONFIGURER_CLASSES) {
      if (bean instanceof SpringBean && InheritanceUtil.isInheritor(((SpringBean)bean).getBeanClass(), configurer)) return true;
    }
    return false;
  }

  private static final class DefinitionsFileReference extends PsiPolyVariantReferenceBase<XmlAttributeValue> {
    DefinitionsFileReference(XmlAttributeValue element) {
      // The range leaves out the surrounding quotes: for "/WEB-INF/tiles.xml" with quotes, the
      // length is 20 and the range is 1..19. Math.max keeps the end from falling before the start
      // on a one-character text.
      super(element, new TextRange(1, Math.max(1, element.getTextLength() - 1)));
    }

    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
      List<ResolveResult> result = new ArrayList<>();
      Module module = ModuleUtilCore.findModuleForPsiElement(getElement());
      // Without a module there are no results. With several web facets, each facet that has the
      // path adds its own result.
      for (WebFacet facet : module == null ? List.<WebFacet>of() : WebFacet.getInstances(module)) {
        WebDirectoryElement file = WebUtil.getWebUtil().findWebDirectoryElement(getValue(), facet);
        // Only web elements backed by a file are added.
        if (file != null && file.getOriginalFile() != null) result.add(new PsiElementResolveResult(file.getOriginalFile()));
      }
      // When nothing is found, an empty array is returned, so the reference is left unresolved.
      return result.toArray(ResolveResult.EMPTY_ARRAY);
    }
  }
}
