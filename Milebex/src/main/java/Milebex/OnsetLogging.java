/*
 * Builds one shared log4j setup on first use: a console appender and a size-capped rolling file
 * appender with a common pattern, attached to a fixed list of named loggers. Each logger's level
 * comes from a numeric system property through getLoggingLevel. getInstance is synchronized and
 * configures only while INSTANCE is null, so the appenders are attached once per class load.
 */
package Milebex;

import Milebex.view.Brand;

import RalreVan.OnsetSystem;

import java.io.File;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Onset specific logging initialization
 *
 */
public class OnsetLogging
{
	/**
	 * Non-null once configuration has run.
	 */
	private static OnsetLogging INSTANCE = null;

	/**
	 * Constructor
	 */
	private OnsetLogging()
	{
	}

	public static synchronized OnsetLogging getInstance()
	{
		if ( INSTANCE == null )
		{
			// Assigned before configuring; because the method is synchronized, other callers wait
			// until configuration finishes.
			INSTANCE = new OnsetLogging();

			// The pattern gives date, level padded to five characters, thread, source file and
			// line, message, and newline.
			PatternLayout layout =
				new PatternLayout("%d %5p [%t] (%F:%L) - %m%n");

			ConsoleAppender coAppender = new ConsoleAppender( layout );

			// Configure rolling file appender
			RollingFileAppender rfAppender = null;
			// A failure creating the folder or the appender is printed to standard error, and
			// logger setup continues.
			try
			{
				// Setup the log file folder location
				File ldir = new File(determineLogFileLocation());
				// mkdirs also creates any missing parent folders.
				if(!ldir.exists()){
					ldir.mkdirs();
				}



				// Setup the log file name
				String logFileName =  "HOBOware30_log.txt";
				// Branded builds name the file after the brand folder, for example "X_log.txt" for
				// folder name X.
				if(HOBOware.isBranded()){
					logFileName =  Brand.PRODUCT_NAME_FOLDER + "_log.txt";
				}

				// With 50 backups of 10MB each, at most 51 files (the current one plus backups)
				// are kept, about 510MB.
				rfAppender = new RollingFileAppender(layout, ldir.getPath() + File.separator + logFileName);

				// Max backups
				rfAppender.setMaxBackupIndex(50);

				// Max size
				rfAppender.setMaxFileSize("10MB");

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// The application's own loggers all follow hoboware.LogLevel; the library loggers
			// below read their own properties.
			Logger logger = Logger.getLogger("Milebex");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("MilebexLite");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("Graphing");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("hobonode");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("RalreVan");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("Processors");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			// The c3p0 and Hibernate libraries each have a separate level property.
			logger = Logger.getLogger("com.mchange.v2");
			logger.setLevel( getLoggingLevel(System.getProperty("c3p0.logging.level")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("org.hibernate");
			logger.setLevel( getLoggingLevel(System.getProperty("hibernate.logging.level")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("com.quanora.cosmos.persistence.sql");
			logger.setLevel( getLoggingLevel(System.getProperty("onset.logging.level")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

            // org.eclipse and org.apache.mina share comm.logging.level.
            logger = Logger.getLogger("org.eclipse");
			logger.setLevel( getLoggingLevel(System.getProperty("comm.logging.level")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

            logger = Logger.getLogger("org.apache.mina");
			logger.setLevel( getLoggingLevel(System.getProperty("comm.logging.level")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );

			logger = Logger.getLogger("com.quanora");
			logger.setLevel( getLoggingLevel(System.getProperty("hoboware.LogLevel")) );
			logger.addAppender( coAppender );
			logger.addAppender( rfAppender );
		}

		return INSTANCE;
	}

	/**
	 * Maps "0" to "6" onto log4j levels; "3" and "4" both give DEBUG and "5" gives TRACE. A null,
	 * non-numeric or padded string such as " 2" makes parseInt throw, so nLevel becomes 0 and the
	 * result is OFF.
	 */
	public static Level getLoggingLevel(String sLevel)
	{
		// Set the logging output level
		Level level = Level.OFF;
		int nLevel = 0;

		try
		{
			nLevel = Integer.parseInt( sLevel );
		}
		catch (Exception ex)
		{
			nLevel = 0;
		}

		switch (nLevel)
		{
			// Grouped with case 0, so any number outside 0 to 6 also gives OFF.
			default:
			case 0:
				level = Level.OFF;
				break;
			case 1:
				level = Level.ERROR;
				break;
			case 2:
				level = Level.INFO;
				break;
			case 3:
				level = Level.DEBUG;
				break;
			case 4:
				level = Level.DEBUG;
				break;
			case 5:
				level = Level.TRACE;
				break;
			case 6:
				level = Level.ALL;
				break;
		}

		return level;
	}

	public static String determineLogFileLocation(){
		return OnsetSystem.getLogFileFolderString();
	}

	// Prevent cloning of this class
    @Override
    public Object clone() throws CloneNotSupportedException
    {
      // Blocks copying of the singleton through clone.
      throw new CloneNotSupportedException();
    }
}
