package org.compiere.model;

/** Generated Interface for UD_CUMarketCode */
public interface I_UD_CUMarketCode
{
}
