package com.intellij.javaee.ejb.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AllClassesSearch;
import com.intellij.util.xml.GenericValue;
import com.intellij.util.xml.ReadOnlyGenericValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The EJB facet of a module, with the merged model of its descriptors.
 */
public class EjbFacet extends Facet<FacetConfiguration> implements JavaeeFacet {
  public static final FacetTypeId<EjbFacet> ID = new FacetTypeId<EjbFacet>("ejb");
  private static final String[] SESSION_ANNOTATIONS = {"javax.ejb.Stateless", "javax.ejb.Stateful", "javax.ejb.Singleton"};
  private final EjbJar myMergedRoot;

  public EjbFacet(Module module, String name, EjbJar mergedRoot) {
    super(null, module, name, null, null);
    myMergedRoot = mergedRoot;
  }

  /** A facet of the registered EJB facet type, whose model is its module's ejb-jar.xml, else its annotated session beans. */
  public EjbFacet(FacetType type, Module module, String name, FacetConfiguration configuration) {
    super(type, module, name, configuration, null);
    myMergedRoot = null;
  }

  /** The root of {@link #getXmlRoot}; where there is none (EJB 3 beans by their annotations alone), a model of the module's annotated session beans. */
  public EjbJar getMergedRoot() {
    EjbJar root = getXmlRoot();
    return root != null ? root : new EjbJar() {
      public EnterpriseBeanSet getEnterpriseBeans() {
        return new EnterpriseBeanSet() {
          public List<? extends EnterpriseBean> getSessions() {
            return getAnnotatedSessions();
          }

          public List<? extends EntityBean> getEntities() {
            return new ArrayList<EntityBean>();
          }
        };
      }

      /** Beans without a descriptor are EJB 3 beans: of the latest version. */
      public EjbDescriptorVersion getEjbVersion() {
        return EjbDescriptorVersion.EJB_VERSION_3_1;
      }
    };
  }

  /** The classes of the module's sources that a session bean annotation marks, each named by the annotation's name, else by its short name. */
  private List<EnterpriseBean> getAnnotatedSessions() {
    List<EnterpriseBean> result = new ArrayList<EnterpriseBean>();
    for (final PsiClass aClass : AllClassesSearch.search(GlobalSearchScope.moduleScope(getModule()), getModule().getProject()).findAll()) {
      for (String annotationName : SESSION_ANNOTATIONS) {
        PsiAnnotation annotation = aClass.getModifierList() == null ? null : aClass.getModifierList().findAnnotation(annotationName);
        if (annotation == null) continue;
        PsiAnnotationMemberValue name = annotation.findAttributeValue("name");
        Object value = name instanceof PsiLiteralExpression ? ((PsiLiteralExpression)name).getValue() : null;
        final String ejbName = value instanceof String && !((String)value).isEmpty() ? (String)value : aClass.getName();
        result.add(new EnterpriseBean() {
          public GenericValue<String> getEjbName() {
            return new ReadOnlyGenericValue<String>(ejbName);
          }

          public GenericValue<PsiClass> getEjbClass() {
            return new ReadOnlyGenericValue<PsiClass>(aClass);
          }

          public GenericValue<PsiClass> getHome() {
            return ReadOnlyGenericValue.nullInstance();
          }

          public GenericValue<PsiClass> getRemote() {
            return ReadOnlyGenericValue.nullInstance();
          }

          public GenericValue<PsiClass> getLocalHome() {
            return ReadOnlyGenericValue.nullInstance();
          }

          public GenericValue<PsiClass> getLocal() {
            return ReadOnlyGenericValue.nullInstance();
          }
        });
        break;
      }
    }
    return result;
  }

  public FacetTypeId<EjbFacet> getTypeId() {
    return ID;
  }

  /** The root given to the facet, else that of the module's own ejb-jar.xml as the DOM reads it; null where it has none. */
  public EjbJar getXmlRoot() {
    if (myMergedRoot != null) return myMergedRoot;
    JavaeeDescriptorsManager descriptors = new JavaeeDescriptorsManager();
    descriptors.addItem(EjbJar.class, "ejb-jar.xml");
    return descriptors.getRootElement(EjbJar.class, this);
  }
}
