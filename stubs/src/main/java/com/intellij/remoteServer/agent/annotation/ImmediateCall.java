// Stand-in for the host's agent call marker (a call answered at once, not queued): the annotation only.
package com.intellij.remoteServer.agent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ImmediateCall {
}
