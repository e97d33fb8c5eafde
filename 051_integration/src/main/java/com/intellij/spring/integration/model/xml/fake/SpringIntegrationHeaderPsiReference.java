/*
 * Provides a soft reference from a header name inside a PSI element to a synthetic header element,
 * and offers completion of known header names. Resolving hands the name and the element's file to
 * the module's SpringIntegrationHeadersFactory, which reuses or creates the header object.
 * Completion gathers names from two sources into one set, so duplicates collapse: headers named in
 * the module's XML Spring models and headers found through JAM.
 */
package com.intellij.spring.integration.model.xml.fake;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.integration.model.jam.SpringIntegrationJamHeader;
import com.intellij.spring.integration.model.xml.core.Chain;
import com.intellij.spring.integration.model.xml.core.Gateway;
import com.intellij.spring.integration.model.xml.core.GatewayMethod;
import com.intellij.spring.integration.model.xml.core.Header;
import com.intellij.spring.integration.model.xml.core.HeaderEnricherType;
import com.intellij.spring.integration.model.xml.core.HeaderSubElement;
import com.intellij.spring.integration.model.xml.core.HeaderValueRouterType;
import com.intellij.spring.integration.model.xml.core.InboundChannelAdapter;
import com.intellij.spring.integration.model.xml.core.UserDefinedHeader;
import com.intellij.spring.integration.util.SpringIntegrationJamUtil;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.ArrayUtil;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringIntegrationHeaderPsiReference extends PsiReferenceBase<PsiElement> {
  private final String myHeaderName;
  private final Module myModule;
  
  /**
   * Maps a JAM header to its name, giving null for empty or blank names so that mapNotNull drops
   * them.
   */
  private final NullableFunction<SpringIntegrationJamHeader, String> HEADER_NAME_FUNCTION = new NullableFunction<SpringIntegrationJamHeader, String>() {
    @Nullable
    public String fun(final SpringIntegrationJamHeader springIntegrationHeader) {
      final String name = springIntegrationHeader.getName();
      return StringUtil.isEmptyOrSpaces(name)? null : name;
    }
  };

  public SpringIntegrationHeaderPsiReference(@NotNull PsiElement psiElement, @NotNull String role, @NotNull Module module) {
    // The range covers the first occurrence of the header name within the element's text; for
    // example, with text "foo" in quotes and role foo, indexOf gives 1 and the range spans offsets
    // 1 to 4.
    super(psiElement, TextRange.from(psiElement.getText().indexOf(role), role.length()));
    myHeaderName = role;
    myModule = module;
  }

  public PsiElement resolve() {
    // A blank name resolves to nothing, so no header object is created in the factory for it.
    if (StringUtil.isEmptyOrSpaces(myHeaderName)) {
      return null;
    }
    return SpringIntegrationHeadersFactory.getInstance(myModule).getOrCreateHeader(myHeaderName, getElement().getContainingFile());
  }

  /**
   * Soft, so a name that does not resolve is not reported as an error.
   */
  public boolean isSoft() {
    return true;
  }

  @NotNull
  public Object[] getVariants() {
    // A set, so a name found in several places is offered once; the order of variants follows the
    // hash set, not the source files.
    final Set<String> headers = new HashSet<String>();
    addDomConfiguredHeaders(headers);
    addJamHeaders(headers);
    return ArrayUtil.toObjectArray(headers);
  }

  private void addJamHeaders(final Set<String> headers) {
    final List<SpringIntegrationJamHeader> jamHeaders = SpringIntegrationJamUtil.getJamHeaders(myModule);
    headers.addAll(ContainerUtil.mapNotNull(jamHeaders, HEADER_NAME_FUNCTION));
  }

  private void addDomConfiguredHeaders(@NotNull Set<String> headers) {
    // Only XML-based models contribute and other model kinds are skipped; for each one, every
    // local root file is walked and the children of its root beans element are examined.
    for (final SpringModel springModel : SpringManager.getInstance(myModule.getProject()).getAllModels(myModule)) {
      if (springModel instanceof XmlSpringModel) {
        final Set<DomFileElement<Beans>> beansSet = SpringModelUtils.getLocalModelsRoots((XmlSpringModel)springModel);

        for (DomFileElement<Beans> beansFileElement : beansSet) {
          final Beans beans = beansFileElement.getRootElement();

          // Headers declared on the methods of each gateway.
          final List<Gateway> gateways = DomUtil.getChildrenOfType(beans, Gateway.class);

          for (Gateway gateway : gateways) {
            for (GatewayMethod gatewayMethod : gateway.getMethods()) {
              for (Header header : gatewayMethod.getHeaders()) {
                // addIfNotNull skips header elements whose name attribute has no value.
                ContainerUtil.addIfNotNull(headers, header.getName().getStringValue());
              }
            }
          }

          // Headers declared on inbound channel adapters of the core namespace.
          final List<InboundChannelAdapter> channelAdapters = DomUtil.getChildrenOfType(beans, InboundChannelAdapter.class);
          for (InboundChannelAdapter adapter : channelAdapters) {
            for (HeaderSubElement header : adapter.getHeaders()) {
              ContainerUtil.addIfNotNull(headers, header.getName().getStringValue());
            }
          }

          // Inside chains, both header value routers (through their header name) and header
          // enrichers contribute names.
          final List<Chain> chains = DomUtil.getChildrenOfType(beans, Chain.class);

          for (Chain chain : chains) {
            for (HeaderValueRouterType headerValueRouterType : chain.getHeaderValueRouters()) {
              ContainerUtil.addIfNotNull(headers, headerValueRouterType.getHeaderName().getStringValue());
            }

            for (HeaderEnricherType headerEnricherType : chain.getHeaderEnrichers()) {
              for (UserDefinedHeader header : headerEnricherType.getHeaders()) {
                ContainerUtil.addIfNotNull(headers, header.getName().getStringValue());
              }
            }
          }

          // Header enrichers declared directly under the beans root, outside any chain.
          final List<HeaderEnricherType> headerEnrichers = DomUtil.getChildrenOfType(beans, HeaderEnricherType.class);

          for (HeaderEnricherType headerEnricherType : headerEnrichers) {
            for (UserDefinedHeader header : headerEnricherType.getHeaders()) {
              ContainerUtil.addIfNotNull(headers, header.getName().getStringValue());
            }
          }
        }
      }
    }
  }
}
