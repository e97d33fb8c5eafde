// Stand-in for the host's DatabaseIcons: plain.
package icons;

public class DatabaseIcons {
}
