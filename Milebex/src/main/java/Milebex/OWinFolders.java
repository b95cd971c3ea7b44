package Milebex;

/**
 * Windows folder locations, read from the environment Windows sets for every process.
 */
public class OWinFolders {

    private OWinFolders() {
    }

    /**
     * The folder for application data shared by all users, e.g. C:\ProgramData.
     */
    public static String getCommonAppDataFolder() {
        String folder = System.getenv("ProgramData");
        return folder != null ? folder : System.getenv("ALLUSERSPROFILE");
    }

    /**
     * The current user's profile folder, e.g. C:\Users\name.
     */
    public static String getUserHomeFolder() {
        String folder = System.getenv("USERPROFILE");
        return folder != null ? folder : System.getProperty("user.home");
    }
}
