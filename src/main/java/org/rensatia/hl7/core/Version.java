package org.rensatia.hl7.core;

/**
 * It gives the latest version of the release of the library
 * 
 */
public class Version {
	/**
	 * Compile-time constant, so classes compiled against it keep the old value until they are
	 * rebuilt.
	 */
	public static final String VERSION = "2.2008.02";
}
