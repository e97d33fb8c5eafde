/*
 * Creates exported Hibernate configurations, each wrapping a fresh Configuration, whose session
 * factories are wrapped and exported in turn, all sharing one static formatter.
 */
package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.console4.Formatter40;
import com.intellij.hibernate.remote.RemoteConfiguration;
import com.intellij.hibernate.remote.RemoteSessionFactory;
import com.intellij.hibernate.remote.impl.BaseHibernateFacade;
import com.intellij.hibernate.remote.impl.RemoteConfigurationImpl;

import java.rmi.RemoteException;

import org.hibernate.cfg.Configuration;
import org.jetbrains.annotations.Nullable;

public class HibernateFacadeImpl extends BaseHibernateFacade {
  /**
   * Picked once at class load and shared by every configuration this facade creates.
   */
  public static final Formatter ourFormatter = chooseFormatter(new Formatter40());

  @Override
  @Nullable
  public RemoteConfiguration createConfiguration(boolean isAnnoModel) throws RemoteException {
    try {
      // The exported object is cast to the remote interface that callers receive.
      return (RemoteConfiguration)export(new RemoteConfigurationImpl(new Configuration()) {
        @Override
        public RemoteSessionFactory buildSessionFactory() throws RemoteException {
          try {
            return (RemoteSessionFactory)export(RemoteSessionFactoryImpl.wrap(getDelegate().buildSessionFactory()));
          }
          catch (Exception e) {
            // Throwing the returned exception shows the compiler that this branch never falls
            // through.
            throw rethrowRuntimeException(e);
          }
        }

        @Override
        protected Formatter getFormatter() {
          return ourFormatter;
        }
      });
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }

  }
}
