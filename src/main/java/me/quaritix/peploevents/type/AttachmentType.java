package me.quaritix.peploevents.type;

/**
 * The type of an attachment
 */
public enum AttachmentType {
  /**
   * PDF Type
   */
  PDF, 
  /**
   * Video Type
   */
  VIDEO
}
