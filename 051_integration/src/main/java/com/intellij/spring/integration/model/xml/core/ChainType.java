/*
 * Lists each kind of handler element that may be nested inside a chain. Each kind is exposed as a
 * list of typed DOM children, so callers walk the chain's contents one kind at a time. Several
 * kinds share one element type, so the getter, not the list's type, tells which XML element a
 * child came from.
 */
package com.intellij.spring.integration.model.xml.core;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChainType extends SpringIntegrationDomElement {
  /**
   * Service activators and transformers both use ExpressionOrInnerEndpointDefinitionAware as their
   * element type.
   */
  @NotNull
  List<ExpressionOrInnerEndpointDefinitionAware> getServiceActivators();

  @NotNull
  List<Splitter> getSplitters();

  @NotNull
  List<ExpressionOrInnerEndpointDefinitionAware> getTransformers();

  List<HeaderEnricherType> getHeaderEnrichers();

  @NotNull
  List<HeaderFilterType> getHeaderFilters();

  @NotNull
  List<FilterType> getFilters();

  @NotNull
  List<AggregatorType> getAggregators();

  @NotNull
  List<ResequencerType> getResequencers();

  @NotNull
  List<RouterType> getRouters();

  @NotNull
  List<PayloadTypeRouterType> getPayloadTypeRouters();

  @NotNull
  List<RecipientListRouterType> getRecipientListRouters();

  @NotNull
  List<HeaderValueRouterType> getHeaderValueRouters();

  @NotNull
  List<DelayerType> getDelayers();

  @NotNull
  List<InnerGateway> getGateways();

  @NotNull
  List<BasePoller> getPollers();

  @NotNull
  List<PayloadSerializingTransformerType> getPayloadSerializingTransformers();

  @NotNull
  List<PayloadDeserializingTransformerType> getPayloadDeserializingTransformers();

  /**
   * Object-to-string transformers use the general SpecializedTransformerType and not a dedicated
   * type.
   */
  @NotNull
  List<SpecializedTransformerType> getObjectToStringTransformers();

  @NotNull
  List<MapToObjectTransformerType> getMapToObjectTransformers();

  @NotNull
  List<ObjectToJsonTransformerType> getObjectToJsonTransformers();

  @NotNull
  List<JsonToObjectTransformerType> getJsonToObjectTransformers();

  /**
   * Claim-check-in and claim-check-out children are both typed as ClaimCheckTransformer.
   */
  @NotNull
  List<ClaimCheckTransformer> getClaimCheckIns();

  @NotNull
  List<ClaimCheckTransformer> getClaimCheckOuts();

  /**
   * Chains can nest, and each nested chain exposes these same lists in turn.
   */
  @NotNull
  List<ChainType> getChains();

  @NotNull
  List<ExceptionTypeRouter> getExceptionTypeRouters();
}
