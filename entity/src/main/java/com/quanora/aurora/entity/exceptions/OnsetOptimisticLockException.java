/*
 * Unchecked exception, because it extends the JPA OptimisticLockException, that adds an entity
 * name and a reloaded copy of the conflicting object. AlarmActionsFacade.save throws it with the
 * name "AlarmActions".
 */
package com.quanora.aurora.entity.exceptions;

import java.io.Serializable;

import javax.persistence.OptimisticLockException;

public class OnsetOptimisticLockException extends OptimisticLockException implements Serializable
{
	private String entityName;
	/**
	 * Typed as Object so any entity fits; AlarmActionsFacade.save passes null here when the row
	 * could no longer be found.
	 */
	private Object refreshedObject;

	public OnsetOptimisticLockException(String message, String entityName, Object refreshedObject)
	{
		super(message);
		this.entityName = entityName;
		this.refreshedObject = refreshedObject;
	}
	
	public Object getRefreshedObject()
	{
		return refreshedObject;
	}
	
	public void setRefreshedObject(Object refreshedObject)
	{
		this.refreshedObject = refreshedObject;
	}
	
	public String getEntityName()
	{
		return entityName;
	}
	
	public void setEntityName(String entityName)
	{
		this.entityName = entityName;
	}

}
