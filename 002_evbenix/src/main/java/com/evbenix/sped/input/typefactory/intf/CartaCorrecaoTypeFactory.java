/*
 * Declares an empty public class with no fields or methods.
 */
package com.evbenix.sped.input.typefactory.intf;

public class CartaCorrecaoTypeFactory {
}
