/*
 * Mixin of store attributes with no DOM element supertype. StoreOutboundChannelAdapter adds it to
 * RedisAdapterType to gain the key, map-key expression, payload-extraction and collection-type
 * attributes.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface StoreAdapterAttributeGroup {


    @NotNull
    GenericAttributeValue<String> getKey();



    @NotNull
    GenericAttributeValue<String> getKeyExpression();

    @NotNull
    GenericAttributeValue<String> getMapKeyExpression();





    @NotNull
    GenericAttributeValue<Boolean> getExtractPayloadElements();





    /**
     * Typed as CollectionType rather than String, so the DOM layer converts the text to that type.
     */
    @NotNull
    GenericAttributeValue<CollectionType> getCollectionType();


}
