package com.intellij.spring.integration.model.xml.redis;

/**
 * The kind of Redis collection a store adapter reads or writes.
 */
public enum CollectionType {
  LIST, SET, ZSET, MAP, PROPERTIES
}
