/*
 * Checked exception that carries two DataFiles records, the one treated as active and the one with
 * the highest index, so a handler can inspect both without another lookup. Both are set only by
 * the constructor and are read through the getters.
 */
package com.quanora.aurora.entity.exceptions;

import com.quanora.aurora.entity.DataFiles;

public class InactiveDataFileIndexGreaterThanActiveFileIndexException extends Exception
{
    private DataFiles activeDataFile;
    private DataFiles highestIndexedDataFile;
    
    public InactiveDataFileIndexGreaterThanActiveFileIndexException(String message, DataFiles activeDataFile, DataFiles highestIndexedDataFile)
    {
        super(message);
        this.activeDataFile = activeDataFile;
        this.highestIndexedDataFile = highestIndexedDataFile;
    }
    
    public DataFiles getActiveDataFile()
    {
        return activeDataFile;
    }
    
    public DataFiles getHighestIndexedDataFile()
    {
        return highestIndexedDataFile;
    }
}
