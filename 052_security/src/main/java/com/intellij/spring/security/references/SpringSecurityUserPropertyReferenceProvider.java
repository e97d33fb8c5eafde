/*
 * Supplies one soft reference for an element whose text names a property of the user-details class
 * used in the element's module. When the reference is built, it computes the property list once.
 * If exactly one UserDetails implementor exists in the module and its dependencies, that class is
 * used. Otherwise a single LDAP user service configured with Person or InetOrgPerson picks the
 * class, and UserDetails itself is the last fallback. Properties declared by UserDetails are then
 * hidden except "username". Resolution matches the text to a property's accessor method,
 * completion offers every property, and rename or bind turn accessor names back into property
 * names.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.impl.beanProperties.BeanProperty;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ClassInheritorsSearch;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.security.model.xml.LdapUserService;
import com.intellij.spring.security.model.xml.UserDetailsClass;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.NullableFunction;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringSecurityUserPropertyReferenceProvider extends PsiReferenceProvider {
  /**
   * The property list is a snapshot taken in the constructor, so resolve and getVariants both work
   * on the same list and never search again.
   */
  private static class UserPropertyReference extends PsiReferenceBase<PsiElement> {
    private final List<BeanProperty> properties;

    private UserPropertyReference(@NotNull PsiElement element) {
      super(element, true);
      // The module is null for an element outside any module, and then the list is empty, so the
      // reference resolves to nothing and offers no variants.
      final Module module = ModuleUtil.findModuleForPsiElement(myElement);
      properties = getAllBeanProperties(element, module);
    }

    @Override
    public PsiElement resolve() {
      // This is a linear scan where the first property whose name equals the text wins, and a null
      // text matches no property.
      final BeanProperty beanProperty = ContainerUtil.find(properties, new Condition<BeanProperty>() {
        @Override
        public boolean value(final BeanProperty beanProperty) {
          return Comparing.strEqual(getValue(), beanProperty.getName());
        }
      });
      // The reference resolves to the accessor method, not to the property's own PSI element.
      return beanProperty != null ? beanProperty.getMethod() : null;
    }

    @NotNull
    public Object[] getVariants() {
      // Each property is mapped to its PSI named element so completion shows property names.
      Object[] os = ContainerUtil.map2Array(properties, PsiNamedElement.class, BEAN_PROPERTY_PSI_MAPPER);
      if (os == null) {
        throw new IllegalStateException("@NotNull method com/intellij/spring/security/references/SpringSecurityUserPropertyReferenceProvider$UserPropertyReference.getVariants must not return null");
      }
      return os;
    }

    @Override
    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
      final String name = PropertyUtil.getPropertyName(newElementName);
      return super.handleElementRename(name == null ? newElementName : name);
    }

    /**
     * Only a method whose name yields a property name rewrites the text; binding to any other
     * element leaves the element as it is.
     */
    public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
      if (element instanceof PsiMethod) {
        final String propertyName = PropertyUtil.getPropertyName(((PsiMember)element));
        if (propertyName != null) {
          return super.handleElementRename(propertyName);
        }
      }
      return getElement();
    }

  }


  /**
   * These UserDetails properties stay visible after the filtering in getAllBeanProperties.
   */
  private static final List<String> ALLOWED_DEFAULT_PROPERTIES = Arrays.asList("username");

  /**
   * Any method for which createBeanProperty gives null is dropped later by mapNotNull.
   */
  private static final NullableFunction<PsiMethod, BeanProperty> BEAN_PROPERTY_MAPPER = new NullableFunction<PsiMethod, BeanProperty>() {
    @Override
    @Nullable
    public BeanProperty fun(final PsiMethod method) {
      return BeanProperty.createBeanProperty(method);
    }
  };

  private static final Function<BeanProperty, PsiNamedElement> BEAN_PROPERTY_PSI_MAPPER = new Function<BeanProperty, PsiNamedElement>() {
    @Override
    public PsiNamedElement fun(final BeanProperty beanProperty) {
      return beanProperty.getPsiElement();
    }
  };

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull final PsiElement element, @NotNull final ProcessingContext context) {
    final PsiReference[] references = createReferences(element);
    if (references == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/security/references/SpringSecurityUserPropertyReferenceProvider.getReferencesByElement must not return null");
    }
    return references;
  }

  /**
   * Each element always gets exactly one reference.
   */
  public static PsiReference[] createReferences(@NotNull final PsiElement element) {
    return new PsiReference[]{
      new UserPropertyReference(element)
    };
  }

  private static List<BeanProperty> getAllBeanProperties(final PsiElement element, @Nullable Module module) {
    if (module == null) {
      return Collections.emptyList();
    }
    // Without UserDetails on the module's runtime classpath, no property is offered.
    PsiClass userDetailsClazz = findClassInModule(module, "org.springframework.security.core.userdetails.UserDetails");
    if (userDetailsClazz == null) {
      return Collections.emptyList();
    }

    // The true flag makes the search deep, so indirect implementors are counted as well.
    final Collection<PsiClass> userDetailsImplementations = ClassInheritorsSearch.search(userDetailsClazz, GlobalSearchScope.moduleWithDependenciesScope(module), true).findAll();

    PsiClass userDetailsImpl = null;
    // With zero or two implementors, the choice goes to the Spring model below.
    if(userDetailsImplementations.size() == 1) {
      userDetailsImpl = userDetailsImplementations.iterator().next();
    } else {
      // no unique implementation: derive it from a single configured LDAP user details service
      final CommonSpringModel springModel = SpringModelUtils.getSpringModel(element);

      List<SpringBaseBeanPointer> ldapUserDetailsPointers = springModel.findBeansByPsiClassWithInheritance("org.springframework.security.ldap.userdetails.LdapUserDetailsService");
      // Used only when exactly one such bean exists and it is an ldap-user-service element (a plain
      // bean of the class names no user details class); otherwise the UserDetails fallback below
      // applies.
      if(ldapUserDetailsPointers.size() == 1 && ldapUserDetailsPointers.get(0).getSpringBean() instanceof LdapUserService) {
        SpringBaseBeanPointer ldapUserDetailsPointer = ldapUserDetailsPointers.get(0);
        final LdapUserService ldapUserService = (LdapUserService) ldapUserDetailsPointer.getSpringBean();

        final UserDetailsClass userDetailsClass = ldapUserService.getUserDetailsClass().getValue();
        // If the user details class has any other value, or the lookup finds no class, the result
        // stays null and the fallback to UserDetails applies.
        if(userDetailsClass == UserDetailsClass.INET_ORG_PERSON) {
          userDetailsImpl = findClassInModule(module, "org.springframework.security.ldap.userdetails.InetOrgPerson");
        } else if(userDetailsClass == UserDetailsClass.PERSON) {
          userDetailsImpl = findClassInModule(module, "org.springframework.security.ldap.userdetails.Person");
        }
      }
    }

    if(userDetailsImpl == null) {
      userDetailsImpl = userDetailsClazz;
    }

    // This gives a map from property name to accessor method, which the loop below prunes by key.
    Map<String, PsiMethod> properties = PropertyUtil.getAllProperties(userDetailsImpl, false, true, false);

    // hide the properties declared by UserDetails itself, except the allowed ones
    for(String blacklistedProperty: PropertyUtil.getReadableProperties(userDetailsClazz, false)) {
      // For example, "password" and "authorities" from UserDetails are removed, while "username"
      // is kept.
      if(!ALLOWED_DEFAULT_PROPERTIES.contains(blacklistedProperty)) {
        properties.remove(blacklistedProperty);
      }
    }

    return ContainerUtil.mapNotNull(properties.values(), BEAN_PROPERTY_MAPPER);
  }

  @Nullable
  private static PsiClass findClassInModule(Module module, String fqnClassName) {
    // The false flag leaves test sources out of the search scope.
    return JavaPsiFacade.getInstance(module.getProject()).findClass(fqnClassName, GlobalSearchScope.moduleRuntimeScope(module, false));
  }

}
