/*
 * Checks Spring Security XML configuration elements and reports errors or warnings to a
 * DomElementAnnotationHolder. The visitor walks the DOM tree depth-first. accept hands each
 * element to its matching typed visit method, and visitSubElements carries the walk into defined
 * child tags. Only the generic fallback and the http, authentication-provider and
 * global-method-security handlers descend further; the other handlers stop at their element. The
 * foundGlobalMethodSecurity flag lives for the whole walk, so a protect element visited after a
 * global-method-security element is reported without searching the other Spring models.
 */
package com.intellij.spring.security.inspections;

import com.intellij.aop.psi.PsiExecutionExpression;
import com.intellij.aop.psi.PsiPointcutExpression;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.module.Module;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.model.highlighting.SpringDomInspectionUtils;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.SpringSecurityBundle;
import com.intellij.spring.security.model.xml.AccessDeniedHandler;
import com.intellij.spring.security.model.xml.AuthenticationProvider;
import com.intellij.spring.security.model.xml.CustomFilter;
import com.intellij.spring.security.model.xml.GlobalMethodSecurity;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.model.xml.InterceptUrl;
import com.intellij.spring.security.model.xml.LdapCommonElement;
import com.intellij.spring.security.model.xml.LdapServer;
import com.intellij.spring.security.model.xml.PrePostAnnotations;
import com.intellij.spring.security.model.xml.Protect;
import com.intellij.spring.security.model.xml.ProtectPointcut;
import com.intellij.spring.security.model.xml.UserService;
import com.intellij.spring.security.model.xml.UserServiceRefElement;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

import java.util.List;
import java.util.Set;

class SpringSecurityModelVisitor implements DomElementVisitor {
  private final DomElementAnnotationHolder holder;
  /**
   * Set by the caller; when true, visitHttp requires each remember-me, x509 and openid-login
   * element inside http to carry user-service-ref.
   */
  private final boolean myMultipleUserServices;
  private final SpringDomInspectionUtils mySpringDomInspectionUtils;
  /**
   * Starts false, is set once any global-method-security element is visited and is never reset, so
   * its value depends on the order of the walk.
   */
  private boolean foundGlobalMethodSecurity;

  SpringSecurityModelVisitor(DomElementAnnotationHolder holder, boolean multipleUserServices) {
    this.holder = holder;
    myMultipleUserServices = multipleUserServices;
    // Wraps the same holder, so problems raised by onlyOneOf land alongside the ones created
    // directly here.
    mySpringDomInspectionUtils = new SpringDomInspectionUtils(holder);
  }

  public void visitDomElement(DomElement element) {
    visitSubElements(element);
  }

  private void visitSubElements(DomElement element) {
    // The arguments true, false ask for defined child tags only, not attributes; attribute checks
    // happen inside the typed handlers.
    final List<DomElement> children = DomUtil.getDefinedChildren(element, true, false);
    for (int i = 0, size = children.size(); i < size; i++) {
      final DomElement child = children.get(i);
      child.accept(this);
    }
  }

  public void visitHttp(Http http) {
    // An http element with security none may hold no nested tags at all; the raw XML tag is
    // counted, so even tags the model does not know trigger the error.
    if (http.getSecurity().getValue() == Http.Security.NONE && http.getXmlTag().getSubTags().length != 0) {
      holder.createProblem(http, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.http.must.not.contain.children"));
    }
    if (myMultipleUserServices) {
      // Gathers the remember-me, x509 and openid-login children into one list so each is checked
      // the same way.
      final List<UserServiceRefElement> refs = ContainerUtil.concat(
        http.getRememberMes(),
        http.getX509s(),
        http.getOpenidLogins()
      );
      ContainerUtil.process(refs, new Processor<UserServiceRefElement>() {
        public boolean process(UserServiceRefElement userServiceRefElement) {
          if (!DomUtil.hasXml(userServiceRefElement.getUserServiceRef())) {
            holder.createProblem(userServiceRefElement, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.user.service.ref.required"));
          }
          // Returning true keeps the processor going, so every element missing the reference is
          // reported, not just the first.
          return true;
        }
      });
    }
    // Descends so nested elements such as intercept-url and access-denied-handler are checked with
    // this http as their ancestor.
    visitSubElements(http);
  }

  public void visitUserService(UserService userService) {
    // Users may come from the properties attribute or from nested user tags but not both; either
    // one alone, or neither, passes.
    if (DomUtil.hasXml(userService.getProperties()) && !userService.getUsers().isEmpty()) {
      holder.createProblem(userService, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.user.service.either.properties.or.users"));
    }
  }

  public void visitLdapServer(LdapServer ldapServer) {
    // A manager-dn without a manager-password is an error; a password alone is not flagged.
    if (DomUtil.hasXml(ldapServer.getManagerDn()) && !DomUtil.hasXml(ldapServer.getManagerPassword())) {
      holder.createProblem(ldapServer, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.ldap.server.manager.dn.without.manager.password"));
    }
  }

  public void visitLdapCommonElement(LdapCommonElement ldapCommonElement) {
    // Flags the element when both user-details-class and user-context-mapper-ref are given, as
    // judged by hasMoreThanOne.
    boolean moreThanOne = SpringDomInspectionUtils.hasMoreThanOne(
      ldapCommonElement.getUserDetailsClass(),
      ldapCommonElement.getUserContextMapperRef()
    );
    if (moreThanOne) {
      holder.createProblem(ldapCommonElement,
                                                HighlightSeverity.ERROR,
                                                SpringSecurityBundle.message("model.inspection.model.ldap.either.user.context.mapper.ref.or.user.details.class"));
    }
  }

  public void visitCustomFilter(CustomFilter customFilter) {
    // Reports through the shared holder when more than one of after, before and position is set on
    // a custom-filter.
    mySpringDomInspectionUtils.onlyOneOf(customFilter, customFilter.getAfter(), customFilter.getBefore(), customFilter.getPosition());
  }

  public void visitAuthenticationProvider(AuthenticationProvider authenticationProvider) {
    // Only one kind of user service may be nested; for example, jdbc-user-service together with
    // user-service is flagged.
    boolean moreThanOne =
      SpringDomInspectionUtils.hasMoreThanOne(authenticationProvider.getJdbcUserService(), authenticationProvider.getLdapUserService(), authenticationProvider.getUserService());
    if (moreThanOne) {
      holder.createProblem(authenticationProvider, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.authentication.provider.only.one.kind.of.user.service"));
    }
    // Recurses so the nested user service gets its own checks, such as visitUserService.
    visitSubElements(authenticationProvider);
  }

  public void visitGlobalMethodSecurity(GlobalMethodSecurity globalMethodSecurity) {
    // Pre-post annotation handling may only be configured when pre-post-annotations is enabled; an
    // absent value is not ENABLED either, so it also raises the error.
    if (DomUtil.hasXml(globalMethodSecurity.getPrePostAnnotationHandling()) && globalMethodSecurity.getPrePostAnnotations().getValue() != PrePostAnnotations.ENABLED) {
      holder.createProblem(globalMethodSecurity, HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.global.method.security.pre.post.annotations.not.enabled"));
    }
    // Protect-pointcut children are rejected when mode is aspectj.
    if (globalMethodSecurity.getMode().getValue() == GlobalMethodSecurity.Mode.ASPECTJ && !globalMethodSecurity.getProtectPointcuts().isEmpty()) {
      holder.createProblem(globalMethodSecurity, HighlightSeverity.ERROR, SpringSecurityBundle.message("mode.inspection.global.method.security.not.aspectj.with.protect.pointcut"));
    }
    // Recorded before recursing, so any protect element met later in the same walk sees it.
    foundGlobalMethodSecurity = true;
    visitSubElements(globalMethodSecurity);
  }

  public void visitInterceptUrl(InterceptUrl interceptUrl) {
    // The strict search (true) skips the element itself; inside an http every attribute of
    // intercept-url is allowed, so nothing is checked.
    final Http http = interceptUrl.getParentOfType(Http.class, true);
    if (http != null) return;

    // Outside http, requires-channel and filters are each marked on the attribute itself, giving
    // up to two problems per element.
    if (DomUtil.hasXml(interceptUrl.getRequiresChannel())) {
      holder.createProblem(interceptUrl.getRequiresChannel(), HighlightSeverity.ERROR,
                                                SpringSecurityBundle.message("model.inspection.model.intercept.url.attribute.only.inside.http"));
    }
    if (DomUtil.hasXml(interceptUrl.getFilters())) {
      holder.createProblem(interceptUrl.getFilters(), HighlightSeverity.ERROR,
                                                SpringSecurityBundle.message("model.inspection.model.intercept.url.attribute.only.inside.http"));
    }
  }

  public void visitAccessDeniedHandler(AccessDeniedHandler accessDeniedHandler) {
    // error-page and ref are alternatives; more than one set is reported.
    mySpringDomInspectionUtils.onlyOneOf(accessDeniedHandler, accessDeniedHandler.getErrorPage(), accessDeniedHandler.getRef());
    final Http http = accessDeniedHandler.getParentOfType(Http.class, true);
    // It is also an error when the enclosing http already sets access-denied-page; outside http
    // only the onlyOneOf check applies.
    if (http != null && DomUtil.hasXml(http.getAccessDeniedPage())) {
      holder.createProblem(accessDeniedHandler, HighlightSeverity.ERROR,
                                                SpringSecurityBundle.message("model.inspection.model.access.denied.handler.no.http.access.denied.page"));
    }
  }

  public void visitProtectPointcut(ProtectPointcut protectPointcut) {
    // A null value also fails the instanceof test below, so it is reported the same way as a
    // non-execution pointcut.
    final PsiPointcutExpression pointcutExpression = protectPointcut.getExpression().getValue();
    if (!(pointcutExpression instanceof PsiExecutionExpression)) {
      holder.createProblem(protectPointcut.getExpression(), HighlightSeverity.ERROR, SpringSecurityBundle.message("model.inspection.model.protect.pointcut.expression.only.execution"));
    }
  }

  public void visitProtect(Protect protect) {
    // The field skips the cross-model search once a global-method-security element has been
    // visited; otherwise all models are searched, so the warning also fires when protect comes
    // first or the other element lives in another file.
    if (foundGlobalMethodSecurity || findGlobalMethodSecurityDefinition(protect)) {
      holder.createProblem(protect,
                                                HighlightSeverity.WARNING,
                                                SpringSecurityBundle.message("model.inspection.model.protect.do.not.mix.with.global.method.security"));
    }
  }

  /**
   * Looks through every Spring model of the element's module, dependencies included, for a
   * global-method-security element in any local XML root; an element with no module gives false at
   * once.
   */
  private static boolean findGlobalMethodSecurityDefinition(DomElement domElement) {
    final Module module = domElement.getModule();
    if (module == null) return false;

    final Set<SpringModel> models = SpringManager.getInstance(domElement.getManager().getProject()).getAllModelsWithDeps(module);
    for (SpringModel model : models) {
      // Only XML models are scanned; other model kinds are skipped.
      if (model instanceof XmlSpringModel) {
        final Set<DomFileElement<Beans>> roots = SpringModelUtils.getLocalModelsRoots(((XmlSpringModel)model));
        for (DomFileElement<Beans> domFileElement : roots) {
          final List<GlobalMethodSecurity> globalMethodSecurityList = DomUtil.getDefinedChildrenOfType(domFileElement.getRootElement(), GlobalMethodSecurity.class, true, false);
          // Stops at the first root that holds one.
          if (!globalMethodSecurityList.isEmpty()) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
