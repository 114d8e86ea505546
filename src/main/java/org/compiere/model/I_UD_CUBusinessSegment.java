package org.compiere.model;

/** Generated Interface for UD_CUBusinessSegment */
public interface I_UD_CUBusinessSegment
{
}
