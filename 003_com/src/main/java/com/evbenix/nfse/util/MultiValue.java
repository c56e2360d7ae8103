/*
 * Wraps an array of values so that two instances are equal when their arrays hold equal elements
 * in the same order. hashCode is derived from the array's contents.
 */
package com.evbenix.nfse.util;

import java.util.Arrays;

public class MultiValue<T> {

	/**
	 * Public and mutable. Changing it after the object is used as a hash key changes its hashCode.
	 */
	public T[] values;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(values);
		return result;
	}
	
	/**
	 * An index at or past the end returns null. A negative index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public T getValue(int pos) {
		if (this.values.length <= pos) {
			return null;
		}
		return this.values[pos];
	}
	
	/**
	 * Keeps the varargs array itself without copying. An array passed in directly stays shared
	 * with the caller.
	 */
	public MultiValue(T... values) {
		super();
		this.values = values;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MultiValue other = (MultiValue) obj;
		if (!Arrays.equals(values, other.values))
			return false;
		return true;
	}
	
}
