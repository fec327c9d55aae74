/*
 * Adds no members to Api.Client; it only gives this API's client a type of its own.
 */
package app.api;

import core.Api;

public interface ClientApi extends Api.Client {
}
