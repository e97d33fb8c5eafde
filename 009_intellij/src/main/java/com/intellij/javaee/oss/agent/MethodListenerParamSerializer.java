package com.intellij.javaee.oss.agent;

import com.intellij.javaee.process.common.MethodResultTypeSerializer;

/**
 * A listener argument stays in the IDE; the child process gets its id and calls it back.
 */
public class MethodListenerParamSerializer<T> extends MethodResultTypeSerializer<T> {
  public MethodListenerParamSerializer(Class<T> type) {
    super(type);
  }

  protected String doSerializeResult(T listener) {
    return getConnection().registerListener(listener);
  }
}
