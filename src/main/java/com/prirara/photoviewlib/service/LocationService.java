package com.prirara.photoviewlib.service;

/**
 * The location source of the share screen. SharedPhotoActivity declares a field of this type and never sets or
 * calls it, so the class has no members.
 */
public class LocationService {
}
