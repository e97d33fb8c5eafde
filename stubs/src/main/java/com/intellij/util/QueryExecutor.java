// Stand-in for the host's query executor: hands the results for a parameter to the consumer; false when it stopped.
package com.intellij.util;

public interface QueryExecutor<Result, Param> {
  boolean execute(Param queryParameters, Processor<Result> consumer);
}
