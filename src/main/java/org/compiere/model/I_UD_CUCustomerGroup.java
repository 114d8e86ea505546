package org.compiere.model;

/** Generated Interface for UD_CUCustomerGroup */
public interface I_UD_CUCustomerGroup
{
}
