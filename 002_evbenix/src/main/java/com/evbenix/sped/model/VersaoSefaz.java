package com.evbenix.sped.model;

/**
 * Names the two supported versions and renders them as the strings 3.00 and 4.01.
 */
public enum VersaoSefaz {

	V3, V4;

	@Override
	public String toString() {
		switch (this) {
	        case V3:
	            return "3.00";
	        case V4:
	            return "4.01";
		}
		
		// Java does not treat this switch statement as covering every constant, so this trailing
		// return is required.
		return "não identificado";
	}
}
