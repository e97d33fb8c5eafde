// Stand-in for the host's producer of a remote SDK's login, at once or handed to a consumer.
package com.intellij.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.util.Consumer;

public interface RemoteSdkCredentialsProducer<T extends RemoteSdkCredentials> {
  T getRemoteSdkCredentials() throws InterruptedException;

  T getRemoteSdkCredentials(boolean allowSynchronousInteraction) throws InterruptedException, ExecutionException;

  void produceRemoteSdkCredentials(Consumer<T> remoteSdkCredentialsConsumer);

  void produceRemoteSdkCredentials(boolean allowSynchronousInteraction, Consumer<T> remoteSdkCredentialsConsumer);
}
