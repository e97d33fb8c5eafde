package com.intellij.spring.integration.model.xml.ip;

/**
 * The attributes the IP channel adapters share.
 */
public interface CommonAttributes {
}
