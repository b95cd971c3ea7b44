/*
 * Decides whether the running JVM meets a minimum version by splitting both version strings on
 * dots and underscores and comparing their numbers from left to right.
 */
package Milebex.utilities.system;

public class ApplicationUtilities {

	// Compares up to the first four numeric parts of the required and current JVM versions.
	public static boolean isJvmAtLeastVersion(String requiredJvmVersion) {
		assert requiredJvmVersion != null;
	    String[] requiredParts = requiredJvmVersion.split("[\\._]");
	    String currentJvmVersion = System.getProperty("java.version");
	    String[] currentParts = currentJvmVersion.split("[\\._]");
	    for(int i = 0; i < requiredParts.length && i < 4; i++) {
	        int requiredPart = Integer.valueOf(requiredParts[i]);
	        // A part the current version lacks counts as 0, so required 1.8.0 against current 1.8
	        // ends equal and returns true.
	        int currentPart = i < currentParts.length ? Integer.valueOf(currentParts[i]) : 0;
	        if(currentPart < requiredPart) {
	            return false;
	        }
	        if(requiredPart < currentPart) {
	            return true;
	        }
	    }

	    return true;
	}

}
