package com.evnevo.shunhing.model;

/**
 * A configuration entry read as a warranty or asset type.
 */
public class WarrantyType extends SysConfigInfo {
}
