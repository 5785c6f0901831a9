package me.quaritix.peploevents.type;

/**
 * Represents a platform of a device
 */
public enum Platform {
  /**
   * The constants keep their mixed case, so name() yields "iOS" and "Android".
   */
  iOS, 
  Android
}
