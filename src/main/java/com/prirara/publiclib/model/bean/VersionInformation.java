package com.prirara.publiclib.model.bean;

import java.io.Serializable;

/**
 * Update information of a robot's firmware, carried by UpdateMission; no caller reads a field.
 */
public class VersionInformation implements Serializable {
}
