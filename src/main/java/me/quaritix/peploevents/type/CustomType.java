package me.quaritix.peploevents.type;

import com.apollographql.apollo.api.ScalarType;

import java.util.Date;

/**
 * A type used as a custom scalar
 */
public enum CustomType implements ScalarType {
  /**
   * Maps the schema's DateTime scalar to java.util.Date; typeName must match the scalar name in
   * the schema.
   */
  DATETIME {
    @Override public Class javaType() {
      return Date.class;
    }

    @Override public String typeName() {
      return "DateTime";
    }
  },
  /**
   * The `ID` scalar type represents a unique identifier, often used to refetch an object or as key for a cache. The ID type appears in a JSON response as a String; however, it is not intended to be human-readable. When expected as an input type, any string (such as `"4"`) or integer (such as `4`) input value will be accepted as an ID.
   */
  ID {
    // IDs are always carried as String, whatever form they take in the response.
    @Override public Class javaType() {
      return String.class;
    }

    @Override public String typeName() {
      return "ID";
    }
  }
}
