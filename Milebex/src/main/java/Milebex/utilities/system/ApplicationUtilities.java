package Milebex.utilities.system;

public class ApplicationUtilities {

	// Compares up to the first four numeric parts of the required and current JVM versions.
	public static boolean isJvmAtLeastVersion(String requiredJvmVersion) {
		assert requiredJvmVersion != null;
	    String[] sVar = requiredJvmVersion.split("[\\._]");
	    String currentJvmVersion = System.getProperty("java.version");
	    String[] sCur = currentJvmVersion.split("[\\._]");
	    // Parts compare numerically in order and the first difference decides. Example: required
	    // "1.8.0_45" against current "1.8.0_60" ties on 1, 8 and 0, then 45 < 60 gives true.
	    for(int i = 0; i < sVar.length && i < 4; i++) {
	        int j = Integer.valueOf(sVar[i]);
	        int k = i < sCur.length ? Integer.valueOf(sCur[i]) : 0;
	        if(k < j) {
	            return false;
	        }
	        if(j < k) {
	            return true;
	        }
	    }

	    // When every compared part is equal, the requirement counts as met.
	    return true;
	}

}
