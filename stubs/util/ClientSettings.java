// Stand-in for an outside library type (renamed in the first commit): settings for building a service client.
package util;

public final class ClientSettings {
}
