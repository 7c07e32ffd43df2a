/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package se.draverex.historylib.rest.responses;

public class RemoteResponse {
}
