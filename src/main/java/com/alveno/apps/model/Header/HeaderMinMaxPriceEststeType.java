/*
 * An empty class; Gson writes an instance as {}.
 */
package com.alveno.apps.model.Header;

public class HeaderMinMaxPriceEststeType {
}
