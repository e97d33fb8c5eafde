/*
 * Runs doJob and turns its checked IO, JMX and agent failures into a fallback result. The
 * exception is logged at debug level, its message goes to a hook, and by default onException()
 * supplies the result. For a SimpleAgentException its simple cause is what gets logged and passed
 * on. Unchecked exceptions are not caught.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.javaee.util.ILogger;

import java.io.IOException;

import javax.management.JMException;

public abstract class SimpleAgentJob<T>
{
  public T perform()
  {
    try
    {
      return doJob();
    }
    catch (IOException e)
    {
      return onException(e);
    }
    catch (JMException e)
    {
      return onException(e);
    }
    catch (SimpleAgentException e)
    {
      return onException(e.getSimpleCause());
    }
  }

  private T onException(Exception e)
  {
    getLog().debugEx(e);
    return onException(e.getMessage());
  }

  /**
   * Subclasses may override this to use the message; the default ignores it.
   */
  protected T onException(String errorMessage)
  {
    return onException();
  }

  protected abstract ILogger getLog();

  protected abstract T doJob() throws IOException, JMException, SimpleAgentException;

  protected abstract T onException();
}
