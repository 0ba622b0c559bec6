package com.evnevo.shunhing.model;

/**
 * A configuration entry read for districts, regions, dealers and booking time ranges.
 */
public class DistrictRegion extends SysConfigInfo {
}
