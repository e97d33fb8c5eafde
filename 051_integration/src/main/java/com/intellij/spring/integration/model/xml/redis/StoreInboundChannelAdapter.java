/*
 * Concrete Redis store inbound adapter element. It takes the polled collection attributes from
 * RedisCollectionInboundAdapterType and adds a collection type. That attribute is declared here
 * because this type does not extend StoreAdapterAttributeGroup.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface StoreInboundChannelAdapter extends SpringIntegrationRedisDomElement, EndpointDomBean, RedisCollectionInboundAdapterType{

    @NotNull
    GenericAttributeValue<CollectionType> getCollectionType();

}
