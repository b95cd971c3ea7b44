/*
 * Checked exception that keeps the list of DataFiles it was built with and returns that same list
 * reference from its getter.
 */
package com.quanora.aurora.entity.exceptions;

import com.quanora.aurora.entity.DataFiles;

import java.util.List;

public class MoreThanOneActiveDataFileException extends Exception
{
	List<DataFiles> activeDataFiles;
	
	public MoreThanOneActiveDataFileException(String message, List<DataFiles> activeDataFiles)
	{
		super(message);
		this.activeDataFiles = activeDataFiles;
	}
	
	public List<DataFiles> getActiveDataFiles()
	{
		return activeDataFiles;
	}
}
