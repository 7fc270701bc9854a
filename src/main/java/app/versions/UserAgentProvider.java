/*
 * Supplies the user-agent string; LibraryVersionComponent is one implementation.
 */
package app.versions;

public interface UserAgentProvider {
    String getUserAgent();
}
