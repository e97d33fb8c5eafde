package com.intellij.javaee.util;

/**
 * The last task of a SequentialTaskExecutor: tasks queued after it do not run.
 */
public interface FinalTask extends Runnable {
}
