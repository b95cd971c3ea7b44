package com.quanora.util.time;

public class TimeUtilities
{
	private TimeUtilities()
	{
	}

	/**
	 * Formats a duration for logs, e.g. "1.234 s" or "2 min 3.004 s".
	 */
	public static String formatElapsedTime(long millis)
	{
		long minutes = millis / 60000;
		String seconds = String.format("%d.%03d s", (millis % 60000) / 1000, millis % 1000);
		return minutes > 0 ? minutes + " min " + seconds : seconds;
	}
}
