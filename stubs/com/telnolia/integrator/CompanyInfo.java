package com.telnolia.integrator;

/**
 * Part of the stand-in for the maker's tracking client (com.telnolia.integrator), which no
 * registry serves: the name of the sending product, carried in each message that
 * XFireWSService sends.
 */
public final class CompanyInfo {

	private static volatile String companyName;

	private CompanyInfo() {
	}

	public static void setCompanyNameFromConfig(String name) {
		companyName = name;
	}

	public static String getCompanyName() {
		return companyName;
	}
}
