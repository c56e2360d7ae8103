package com.evbenix.nfse.input.text.typefactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a layout command that NFSeTypeFactoryProvider asks for type factories.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeFactoryCommandAnnotation {
}
