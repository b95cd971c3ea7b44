package com.quanora.aurora.entity.manager;

/**
 * Base class of the facades of the SOS database. Errors are handled as in FacadeBase.
 */
public abstract class SOSFacadeBase extends FacadeBase
{
}
