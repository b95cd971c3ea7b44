package Milebex;

import java.io.File;

/**
 * Preference node names and the default values of the preferences the dialogs read.
 */
public class PreferencesDialog {

    // node under HOBOware.m_UserPrefs holding the general preferences (hnv.port,
    // add_local_file_location)
    public static final String GENERAL = "general";

    // no local file folder is served by default
    public static final String strADD_LOCAL_FILE_LOCATION = "";

    public static final boolean bHOBOLINK_REMEMBER = false;
    public static final String strHOBOLINK_USERNAME = "";
    public static final String strHOBOLINK_PASSWORD = "";
    // Extracted files are named by appending to this folder, so it ends with a separator.
    public static final String strXLS_DIRECTORY = System.getProperty("user.home") + File.separator;

    public static final String strPREF_REMOTE_PORT = "";
    // within the 1..2048 range of the block count spinner
    public static final int iREMOTE_NUM_BLOCKS = 64;
}
