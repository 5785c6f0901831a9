package me.quaritix.peploevents.type;

/**
 * Enum that describe quiz state
 */
public enum QuizState {
  /**
   * Quiz is Online
   */
  OPEN, 
  /**
   * Quiz is not yet Online
   */
  OFFLINE, 
  /**
   * Quiz is Closed
   */
  CLOSE
}
