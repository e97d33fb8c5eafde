// Stand-in for the host's additional data of a remote SDK: its id, home path and the login it produces.
package com.intellij.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.util.Consumer;

public interface RemoteSdkAdditionalData<T extends RemoteSdkCredentials> {
  String getSdkId();

  void setSdkId(String sdkId);

  String getFullInterpreterPath();

  T getRemoteSdkCredentials(boolean allowSynchronousInteraction) throws InterruptedException, ExecutionException;

  void produceRemoteSdkCredentials(Consumer<T> remoteSdkCredentialsConsumer);
}
