package com.quanora.aurora.entity.manager;

import org.apache.log4j.Logger;

/**
 * Base class of the facades. Failures that a facade does not handle itself end in
 * handleRuntimeException, which logs them and returns, so the facade method then yields its
 * error result (usually null).
 */
public abstract class FacadeBase
{
	protected FacadeBase()
	{
	}

	/**
	 * Logs the failure with its stack trace under the logger of the calling facade and returns.
	 */
	protected void handleRuntimeException(String msg, Exception e)
	{
		Logger.getLogger(getClass()).error(msg, e);
	}
}
