/*
 * Supplies the variables that SpEL injected into Spring Integration XML can refer to, all tied to
 * the injection host given to the constructor. getTopLevelElVariables either lists every candidate
 * or returns only the one matching a name hint. The candidates are the Spring beans of the host's
 * model, systemProperties, headers and payload. The fixed names are checked before any bean
 * lookup, so a bean named "headers", "payload" or "systemProperties" is hidden behind the built-in
 * variable. The three accepts methods return true, so any getter, setter or other method may end
 * an expression.
 */
package com.intellij.spring.integration.injection.el;

import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.el.SpringBeansAsJsfVariableUtil;
import com.intellij.spring.el.SystemPropertiesVariable;
import com.intellij.spring.integration.SpringIntegrationBundle;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.SmartList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SpringIntegrationELContextProvider implements ELContextProvider {

  private static final String PREDEFINED_VARIABLE_PAYLOAD = "payload";
  /**
   * The attribute value that holds the expression; every variable created here is built from it or
   * from its context.
   */
  private final PsiLanguageInjectionHost myHost;

  public SpringIntegrationELContextProvider(final PsiLanguageInjectionHost host) {
    myHost = host;
  }

  @Override
  public Iterator<? extends PsiVariable> getTopLevelElVariables(@Nullable String nameHint) {
    // A null hint asks for all variables: the beans are added first, then systemProperties,
    // headers and payload.
    if (nameHint == null) {
      final CommonSpringModel springModel = getSpringModel();
      final List<JspImplicitVariable> list = new SmartList<>();
      SpringBeansAsJsfVariableUtil.addVariables(list, springModel);
      list.add(new SystemPropertiesVariable(myHost));
      list.add(createHeadersVariable());
      list.add(createPayloadVariable());
      return list.iterator();
    } else if (nameHint.equals("headers")) {
      return Collections.<PsiVariable>singleton(createHeadersVariable()).iterator();
    } else if (nameHint.equals(PREDEFINED_VARIABLE_PAYLOAD)) {
      return Collections.<PsiVariable>singleton(createPayloadVariable()).iterator();
    } else if (nameHint.equals("systemProperties")) {
      return Collections.<PsiVariable>singleton(new SystemPropertiesVariable(myHost)).iterator();
    } else {
      // A name that is none of the built-ins is looked up as a bean name in the host's Spring
      // model.
      final CommonSpringModel springModel = getSpringModel();
      final SpringBeanPointer beanPointer = springModel.findBeanByName(nameHint);
      // An unknown name returns null, not an empty iterator, so callers must handle null.
      if (beanPointer == null) return null;

      final JspImplicitVariableImpl variable = SpringBeansAsJsfVariableUtil.createVariable(beanPointer, nameHint);
      return Collections.<PsiVariable>singleton(variable).iterator();
    }
  }

  private CommonSpringModel getSpringModel() {
    return SpringModelUtils.getSpringModel(myHost);
  }

  private JspImplicitVariableImpl createHeadersVariable() {
    return new HeadersVariable(myHost);
  }

  private JspImplicitVariableImpl createPayloadVariable() {
    // Payload is declared with the qualified name of Object, and its location string comes from
    // the bundle key el.location.name.
    return new JspImplicitVariableImpl(myHost.getContext(), PREDEFINED_VARIABLE_PAYLOAD, Object.class.getName(), null) {
      @Nullable
      public String getLocationString() {
        return SpringIntegrationBundle.message("el.location.name");
      }
    };
  }

  /**
   * Always true, so the last reference in an expression may be any getter; the two methods below
   * do the same for setters and other methods.
   */
  @Override
  public boolean acceptsGetMethodForLastReference(PsiMethod getter) {
    return true;
  }

  @Override
  public boolean acceptsSetMethodForLastReference(PsiMethod setter) {
    return true;
  }

  @Override
  public boolean acceptsNonPropertyMethodForLastReference(PsiMethod getter) {
    return true;
  }

}
