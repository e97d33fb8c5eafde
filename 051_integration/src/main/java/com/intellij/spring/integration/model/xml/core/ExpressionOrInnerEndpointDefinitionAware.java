/*
 * Extends HandlerEndpoint (ref, method and inner bean) with an expression attribute and with
 * poller, nested expression and request-handler advice-chain children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ExpressionOrInnerEndpointDefinitionAware extends HandlerEndpoint {

    @NotNull
    GenericAttributeValue<String> getExpression();

    @NotNull
    List<BasePoller> getPollers();

    @NotNull
    List<InnerExpression> getExpressions();

    @NotNull AdviceChain getRequestHandlerAdviceChain();

}
