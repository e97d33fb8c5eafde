// Stand-in for the host's result of a run action.
package com.intellij.openapi.application;

public class RunResult<T> extends Result<T> {
}
