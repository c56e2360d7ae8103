/*
 * Marker subtype of TypeFactory that declares no further methods.
 */
package com.evbenix.sped.input.typefactory;

public interface XMLTypeFactory extends TypeFactory {
}
