package weblogic.jndi;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

/**
 * The JNDI client of the tests' WebLogic stand-in (weblogic.Server, in this JVM): looks names up among the data
 * sources the server of the provider URL has bound.
 */
public class WLInitialContextFactory implements InitialContextFactory {
  public Context getInitialContext(Hashtable<?, ?> environment) {
    String providerUrl = (String)environment.get(Context.PROVIDER_URL);
    return (Context)Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[]{Context.class}, (proxy, method, args) -> {
      if (!method.getName().equals("lookup")) return null;
      Object found = weblogic.Server.lookup(providerUrl, String.valueOf(args[0]));
      if (found == null) throw new NameNotFoundException(String.valueOf(args[0]));
      return found;
    });
  }
}
