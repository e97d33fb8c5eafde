/*
 * Models the MongoDB outbound adapter, adding nothing to the shared attributes.
 */
package com.intellij.spring.integration.model.xml.mongodb;

public interface OutboundChannelAdapter extends SpringIntegrationMongodbDomElement, MongodbAdapterType {
}
