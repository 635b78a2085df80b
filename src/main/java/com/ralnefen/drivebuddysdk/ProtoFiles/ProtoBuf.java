/*
 * Defines three protocol buffer lite message types and their binary encoding: AccData holds a
 * double timestamp and three floats, LocData holds a timestamp, latitude, longitude, accuracy,
 * speed, a boolean direction and a repeated list of AccData, and UnitFile holds a 64-bit driver
 * id, start and end times, a repeated list of LocData and an int timezone offset. A built message
 * is never changed again; all edits go through its Builder, which calls copyOnWrite before each
 * private setter. Output runs through writeTo and getSerializedSize, which skip zero and false
 * values and cache the size. Input runs from the static parseFrom overloads into each
 * dynamicMethod's MERGE_FROM_STREAM case, which reads one wire tag at a time. Each type keeps one
 * immutable DEFAULT_INSTANCE that seeds its builders and its parser.
 */
package com.ralnefen.drivebuddysdk.ProtoFiles;

/**
 * Serves only as a namespace for the message classes and their read-only interfaces, so it is
 * final and cannot be instantiated.
 */
public final class ProtoBuf {
  private ProtoBuf() {}
  /**
   * The body is empty because none of these messages declares extensions, so there is nothing to
   * add to the registry. Callers can still pass it to the library's usual setup calls.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code AccData}
   */
  public static final class AccData extends
      com.google.protobuf.GeneratedMessageLite<
          AccData, AccData.Builder> implements
      // @@protoc_insertion_point(message_implements:AccData)
      AccDataOrBuilder {
    /**
     * The constructor is private, so new instances come only from dynamicMethod's
     * NEW_MUTABLE_INSTANCE case, which builders and the parser use, or from the static
     * DEFAULT_INSTANCE block. A new instance starts with every field at zero.
     */
    private AccData() {
    }
    /**
     * These field numbers must agree with the numbers passed to writeTo and getSerializedSize and
     * with the tag values in MERGE_FROM_STREAM. Changing one in only some of those places makes
     * encoded data unreadable by the other side.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    /**
     * The value zero means unset. writeTo omits it and MERGE_FROM_STREAM leaves it at zero when
     * the tag is absent, so an explicit zero and a missing value cannot be told apart after a
     * round trip.
     */
    private double timestamp_;
    @Override
    public double getTimestamp() {
      return timestamp_;
    }
    /**
     * This setter is private and is reached only through Builder.setTimestamp, which copies the
     * instance first. Writing to a message after getSerializedSize has run would leave
     * memoizedSerializedSize stale.
     */
    private void setTimestamp(double value) {
      
      timestamp_ = value;
    }
    /**
     * Resetting to zero is the same as never setting the field, because zero is the value writeTo
     * leaves out.
     */
    private void clearTimestamp() {
      
      timestamp_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 2;
    private float x_;
    @Override
    public float getX() {
      return x_;
    }
    private void setX(float value) {
      
      x_ = value;
    }
    private void clearX() {
      
      x_ = 0F;
    }

    public static final int Y_FIELD_NUMBER = 3;
    private float y_;
    @Override
    public float getY() {
      return y_;
    }
    private void setY(float value) {
      
      y_ = value;
    }
    private void clearY() {
      
      y_ = 0F;
    }

    public static final int Z_FIELD_NUMBER = 4;
    private float z_;
    @Override
    public float getZ() {
      return z_;
    }
    private void setZ(
        float value) {
      
      z_ = value;
    }
    private void clearZ() {
      
      z_ = 0F;
    }

    /**
     * Writes fields in ascending field-number order and skips each one holding zero. Java treats
     * -0.0F as equal to 0F, so a negative zero is also skipped and reads back as positive zero.
     * NaN is not equal to zero, so it is written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (timestamp_ != 0D) {
        output.writeDouble(1, timestamp_);
      }
      if (x_ != 0F) {
        output.writeFloat(2, x_);
      }
      if (y_ != 0F) {
        output.writeFloat(3, y_);
      }
      if (z_ != 0F) {
        output.writeFloat(4, z_);
      }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. With all
     * four fields nonzero the size is 24 bytes: a double takes one tag byte plus 8 data bytes (9),
     * and each float takes one tag byte plus 4 data bytes (5 each, 15 in total). A message with
     * only x set is 5 bytes, and an all-zero message is 0 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (timestamp_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(1, timestamp_);
      }
      if (x_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, x_);
      }
      if (y_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, y_);
      }
      if (z_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, z_);
      }
      // Caching is only valid because a built message is never mutated; each builder edit calls
      // copyOnWrite, so the cached value belongs to an instance whose fields stay fixed.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as a template. The library
     * then creates a fresh instance through NEW_MUTABLE_INSTANCE and fills it through
     * MERGE_FROM_STREAM. Malformed bytes surface as InvalidProtocolBufferException.
     */
    public static AccData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one AccData, which
     * lets several messages sit back to back in one stream. It returns null if the stream is
     * already at its end.
     */
    public static AccData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AccData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AccData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the all-zero DEFAULT_INSTANCE; nothing is copied until the first
     * setter runs.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype is merged through dynamicMethod's VISIT case with the merge visitor, so only
     * its nonzero fields are taken over the zero defaults.
     */
    public static Builder newBuilder(AccData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AccData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AccData, Builder> implements
        // @@protoc_insertion_point(builder_implements:AccData)
        AccDataOrBuilder {
      // Construct using AccData.newBuilder()
      private Builder() {
        // The builder wraps the shared DEFAULT_INSTANCE, and copyOnWrite swaps in a private
        // mutable copy before the first change, so the default instance itself is never altered.
        super(DEFAULT_INSTANCE);
      }


      @Override
      public double getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * copyOnWrite must run before the private setter; skipping it would write into
       * DEFAULT_INSTANCE or into a message already returned by build().
       */
      public Builder setTimestamp(double value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public float getX() {
        return instance.getX();
      }
      public Builder setX(float value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      @Override
      public float getY() {
        return instance.getY();
      }
      public Builder setY(float value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      @Override
      public float getZ() {
        return instance.getZ();
      }
      public Builder setZ(float value) {
        copyOnWrite();
        instance.setZ(value);
        return this;
      }
      public Builder clearZ() {
        copyOnWrite();
        instance.clearZ();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:AccData)
    }
    /**
     * The lite runtime routes its generic operations through this one switch: creating instances
     * and builders, freezing, merging, comparing, parsing, and fetching the default instance and
     * the parser. Any operation not listed throws UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Used by copyOnWrite and by parsing to get a blank, mutable message with all fields at
        // zero.
        case NEW_MUTABLE_INSTANCE: {
          return new AccData();
        }
        // No field is required, so the answer never depends on field values and a non-null result
        // always reports the message as initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // AccData has no list fields, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Both merging and equality checks pass through here. Each field's presence flag is just
        // value-not-zero. When the merge visitor runs, a nonzero value in other replaces the value
        // here, so merging x=0 into x=2.5 keeps 2.5, while merging x=1.0 into x=2.5 gives 1.0.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AccData other = (AccData) arg1;
          timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_,
              other.timestamp_ != 0D, other.timestamp_);
          x_ = visitor.visitFloat(x_ != 0F, x_,
              other.x_ != 0F, other.x_);
          y_ = visitor.visitFloat(y_ != 0F, y_,
              other.y_ != 0F, other.y_);
          z_ = visitor.visitFloat(z_ != 0F, z_,
              other.z_ != 0F, other.z_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until the end of input and overwrites each field whose tag appears. If a
        // field number occurs twice, the last value wins. arg0 is the input stream and arg1 the
        // extension registry.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag is the field number shifted left by three, ORed with the wire type.
              // readTag returns 0 at the end of the input, which ends the loop.
              final int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 9 is field 1 with wire type 1, a 64-bit fixed value, which matches the double
                // written by writeDouble(1, ...).
                case 9: {
                  timestamp_ = input.readDouble();
                  break;
                }
                // 21 is field 2 with wire type 5, a 32-bit fixed value, which matches
                // writeFloat(2, ...); 29 and 37 follow the same rule for fields 3 and 4.
                case 21: {
                  x_ = input.readFloat();
                  break;
                }
                case 29: {
                  y_ = input.readFloat();
                  break;
                }
                case 37: {
                  z_ = input.readFloat();
                  break;
                }
                // Unknown tags, including known field numbers sent with a different wire type, are
                // skipped and not kept, so they are lost if the message is written out again.
                // skipField returns false for an end-group tag, which also stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped.
            // setUnfinishedMessage attaches the fields read so far, and the library's parse entry
            // points unwrap the cause again.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException is turned into an InvalidProtocolBufferException with the same
            // message, so callers see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
          // Falls through to return the default instance.
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking on the class, together with the volatile PARSER field, makes
        // concurrent first calls create and publish at most one parser.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (AccData.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<AccData>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:AccData)
    private static final AccData DEFAULT_INSTANCE;
    static {
      // makeImmutable runs MAKE_IMMUTABLE so that the shared instance cannot be changed through
      // any path. Builders and parsers rely on it staying all zero.
      DEFAULT_INSTANCE = new AccData();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the shared all-zero instance, the same object that getDefaultInstanceForType and
     * newBuilder start from.
     */
    public static AccData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily in GET_PARSER. Being volatile lets other threads see a fully built parser once
     * the field is non-null.
     */
    private static volatile com.google.protobuf.Parser<AccData> PARSER;

    /**
     * Goes through getParserForType, which ends in the GET_PARSER case, so the parser is created
     * only on first use.
     */
    public static com.google.protobuf.Parser<AccData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf type {@code LocData}
   */
  public static final class LocData extends
      com.google.protobuf.GeneratedMessageLite<
          LocData, LocData.Builder> implements
      // @@protoc_insertion_point(message_implements:LocData)
      LocDataOrBuilder {
    /**
     * Starts with the library's shared empty list, which cannot be modified. The first add or set
     * replaces it with a mutable copy through ensureAccDataIsMutable.
     */
    private LocData() {
      accData_ = emptyProtobufList();
    }
    /**
     * Merging ORs the other message's bits into this field, but no accessor in this class reads or
     * sets any bit of it.
     */
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private double timestamp_;
    @Override
    public double getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(double value) {
      
      timestamp_ = value;
    }
    private void clearTimestamp() {
      
      timestamp_ = 0D;
    }

    public static final int LATITUDE_FIELD_NUMBER = 2;
    private float latitude_;
    @Override
    public float getLatitude() {
      return latitude_;
    }
    private void setLatitude(float value) {
      
      latitude_ = value;
    }
    private void clearLatitude() {
      
      latitude_ = 0F;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 3;
    private float longitude_;
    @Override
    public float getLongitude() {
      return longitude_;
    }
    private void setLongitude(float value) {
      
      longitude_ = value;
    }
    private void clearLongitude() {
      
      longitude_ = 0F;
    }

    public static final int ACCURACY_FIELD_NUMBER = 4;
    private float accuracy_;
    @Override
    public float getAccuracy() {
      return accuracy_;
    }
    private void setAccuracy(float value) {
      
      accuracy_ = value;
    }
    private void clearAccuracy() {
      
      accuracy_ = 0F;
    }

    public static final int SPEED_FIELD_NUMBER = 5;
    private float speed_;
    @Override
    public float getSpeed() {
      return speed_;
    }
    private void setSpeed(float value) {
      
      speed_ = value;
    }
    private void clearSpeed() {
      
      speed_ = 0F;
    }

    public static final int DIRECTION_FIELD_NUMBER = 6;
    /**
     * Only true is written, so false doubles as the unset value, just as zero does for the numeric
     * fields.
     */
    private boolean direction_;
    @Override
    public boolean getDirection() {
      return direction_;
    }
    private void setDirection(boolean value) {
      
      direction_ = value;
    }
    private void clearDirection() {
      
      direction_ = false;
    }

    public static final int ACC_DATA_FIELD_NUMBER = 7;
    /**
     * On a built message this list has been frozen by MAKE_IMMUTABLE, so the getters below can
     * return it directly without letting callers change the message.
     */
    private com.google.protobuf.Internal.ProtobufList<AccData> accData_;
    @Override
    public java.util.List<AccData> getAccDataList() {
      return accData_;
    }
    public java.util.List<? extends AccDataOrBuilder>
        getAccDataOrBuilderList() {
      return accData_;
    }
    @Override
    public int getAccDataCount() {
      return accData_.size();
    }
    @Override
    public AccData getAccData(int index) {
      // An index outside 0 to getAccDataCount() minus one fails in the list itself with an
      // out-of-bounds exception.
      return accData_.get(index);
    }
    public AccDataOrBuilder getAccDataOrBuilder(
        int index) {
      return accData_.get(index);
    }
    /**
     * Checks isModifiable rather than always copying, so a run of edits on one builder copies the
     * list at most once. The shared empty list and any frozen list fail the check and are
     * replaced.
     */
    private void ensureAccDataIsMutable() {
      com.google.protobuf.Internal.ProtobufList<AccData> tmp = accData_;
      if (!tmp.isModifiable()) {
        accData_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * Null is rejected before the list is touched, so a failed call leaves the list as it was.
     */
    private void setAccData(
        int index, AccData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAccDataIsMutable();
      accData_.set(index, value);
    }
    /**
     * The nested builder is built at call time; later edits to builderForValue do not change the
     * element stored here.
     */
    private void setAccData(
        int index, AccData.Builder builderForValue) {
      ensureAccDataIsMutable();
      accData_.set(index, builderForValue.build());
    }
    private void addAccData(AccData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAccDataIsMutable();
      accData_.add(value);
    }
    private void addAccData(
        int index, AccData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAccDataIsMutable();
      accData_.add(index, value);
    }
    private void addAccData(
        AccData.Builder builderForValue) {
      ensureAccDataIsMutable();
      accData_.add(builderForValue.build());
    }
    private void addAccData(
        int index, AccData.Builder builderForValue) {
      ensureAccDataIsMutable();
      accData_.add(index, builderForValue.build());
    }
    /**
     * Makes the list mutable once and then appends every element of values in iteration order.
     */
    private void addAllAccData(
        Iterable<? extends AccData> values) {
      ensureAccDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, accData_);
    }
    /**
     * Points back at the shared empty list instead of emptying the current one, so a list that
     * another message may share is never changed.
     */
    private void clearAccData() {
      accData_ = emptyProtobufList();
    }
    /**
     * Removing shifts later elements down by one; for example, removing index 1 from three
     * elements leaves the old index 2 at index 1.
     */
    private void removeAccData(int index) {
      ensureAccDataIsMutable();
      accData_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (timestamp_ != 0D) {
        output.writeDouble(1, timestamp_);
      }
      if (latitude_ != 0F) {
        output.writeFloat(2, latitude_);
      }
      if (longitude_ != 0F) {
        output.writeFloat(3, longitude_);
      }
      if (accuracy_ != 0F) {
        output.writeFloat(4, accuracy_);
      }
      if (speed_ != 0F) {
        output.writeFloat(5, speed_);
      }
      // Written as a varint of one byte, so a true direction costs 2 bytes in total.
      if (direction_ != false) {
        output.writeBool(6, direction_);
      }
      // Each element is written under field 7 as its own length-delimited record, in list order,
      // so MERGE_FROM_STREAM rebuilds the same order. An empty list writes nothing.
      for (int i = 0; i < accData_.size(); i++) {
        output.writeMessage(7, accData_.get(i));
      }
    }

    /**
     * Cached like AccData's size. Example: all six scalars nonzero give 9 for the double, 5 for
     * each of four floats and 2 for the boolean, 31 in total. Each AccData with all fields set
     * adds its 24 bytes plus 1 tag byte and 1 length byte, so two elements bring the message to 31
     * + 52 = 83 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (timestamp_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(1, timestamp_);
      }
      if (latitude_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, latitude_);
      }
      if (longitude_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, longitude_);
      }
      if (accuracy_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, accuracy_);
      }
      if (speed_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, speed_);
      }
      if (direction_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(6, direction_);
      }
      // Each element's size includes its own length prefix, whose varint grows to 2 bytes once the
      // element reaches 128 bytes.
      for (int i = 0; i < accData_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, accData_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static LocData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LocData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LocData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LocData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LocData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LocData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from DEFAULT_INSTANCE, whose accData_ list is frozen; the first list edit on the
      // builder therefore copies it.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LocData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code LocData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LocData, Builder> implements
        // @@protoc_insertion_point(builder_implements:LocData)
        LocDataOrBuilder {
      // Construct using LocData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public double getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(double value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public float getLatitude() {
        return instance.getLatitude();
      }
      public Builder setLatitude(float value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      @Override
      public float getLongitude() {
        return instance.getLongitude();
      }
      public Builder setLongitude(float value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      @Override
      public float getAccuracy() {
        return instance.getAccuracy();
      }
      public Builder setAccuracy(float value) {
        copyOnWrite();
        instance.setAccuracy(value);
        return this;
      }
      public Builder clearAccuracy() {
        copyOnWrite();
        instance.clearAccuracy();
        return this;
      }

      @Override
      public float getSpeed() {
        return instance.getSpeed();
      }
      public Builder setSpeed(float value) {
        copyOnWrite();
        instance.setSpeed(value);
        return this;
      }
      public Builder clearSpeed() {
        copyOnWrite();
        instance.clearSpeed();
        return this;
      }

      @Override
      public boolean getDirection() {
        return instance.getDirection();
      }
      public Builder setDirection(boolean value) {
        copyOnWrite();
        instance.setDirection(value);
        return this;
      }
      public Builder clearDirection() {
        copyOnWrite();
        instance.clearDirection();
        return this;
      }

      @Override
      public java.util.List<AccData> getAccDataList() {
        return java.util.Collections.unmodifiableList(
            instance.getAccDataList());
      }
      @Override
      public int getAccDataCount() {
        return instance.getAccDataCount();
      }
      @Override
      public AccData getAccData(int index) {
        return instance.getAccData(index);
      }
      public Builder setAccData(
          int index, AccData value) {
        // The null check happens inside the private setter after copyOnWrite, so a rejected null
        // can still leave the builder holding a fresh copy of unchanged data.
        copyOnWrite();
        instance.setAccData(index, value);
        return this;
      }
      public Builder setAccData(
          int index, AccData.Builder builderForValue) {
        copyOnWrite();
        instance.setAccData(index, builderForValue);
        return this;
      }
      public Builder addAccData(AccData value) {
        copyOnWrite();
        instance.addAccData(value);
        return this;
      }
      public Builder addAccData(
          int index, AccData value) {
        copyOnWrite();
        instance.addAccData(index, value);
        return this;
      }
      public Builder addAccData(
          AccData.Builder builderForValue) {
        copyOnWrite();
        instance.addAccData(builderForValue);
        return this;
      }
      public Builder addAccData(
          int index, AccData.Builder builderForValue) {
        copyOnWrite();
        instance.addAccData(index, builderForValue);
        return this;
      }
      public Builder addAllAccData(
          Iterable<? extends AccData> values) {
        copyOnWrite();
        instance.addAllAccData(values);
        return this;
      }
      /**
       * Clearing swaps in the shared empty list, so a following add makes a new mutable copy.
       */
      public Builder clearAccData() {
        copyOnWrite();
        instance.clearAccData();
        return this;
      }
      public Builder removeAccData(int index) {
        copyOnWrite();
        instance.removeAccData(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LocData)
    }
    /**
     * Dispatches the same operations as AccData's dynamicMethod. The differences come from the
     * repeated accData_ field, which must be frozen, merged and parsed element by element.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LocData();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that a built or default LocData cannot be changed through
          // getAccDataList. Nested AccData messages have no lists, so they need nothing more.
          accData_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LocData other = (LocData) arg1;
          timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_,
              other.timestamp_ != 0D, other.timestamp_);
          latitude_ = visitor.visitFloat(latitude_ != 0F, latitude_,
              other.latitude_ != 0F, other.latitude_);
          longitude_ = visitor.visitFloat(longitude_ != 0F, longitude_,
              other.longitude_ != 0F, other.longitude_);
          accuracy_ = visitor.visitFloat(accuracy_ != 0F, accuracy_,
              other.accuracy_ != 0F, other.accuracy_);
          speed_ = visitor.visitFloat(speed_ != 0F, speed_,
              other.speed_ != 0F, other.speed_);
          // The boolean is passed as its own presence flag, so merging carries over true but never
          // turns true back into false.
          direction_ = visitor.visitBoolean(direction_, direction_,
              other.direction_, other.direction_);
          // With the merge visitor, other's elements are appended after the existing ones rather
          // than replacing them. For example, merging a message with two AccData into one with
          // three gives five.
          accData_ = visitor.visitList(accData_, other.accData_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              final int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 9: {
                  timestamp_ = input.readDouble();
                  break;
                }
                case 21: {
                  latitude_ = input.readFloat();
                  break;
                }
                case 29: {
                  longitude_ = input.readFloat();
                  break;
                }
                case 37: {
                  accuracy_ = input.readFloat();
                  break;
                }
                case 45: {
                  speed_ = input.readFloat();
                  break;
                }
                // 48 is field 6 with wire type 0, a varint, which matches writeBool(6, ...).
                case 48: {
                  direction_ = input.readBool();
                  break;
                }
                // 58 is field 7 with wire type 2, length-delimited. Each occurrence appends one
                // element, so elements written one after another by writeTo come back in order.
                // The copy is needed because a new instance starts with the frozen shared empty
                // list.
                case 58: {
                  if (!accData_.isModifiable()) {
                    accData_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(accData_);
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes with
                  // AccData's own parser, so an inner error is reported through the same exception
                  // path.
                  accData_.add(
                      input.readMessage(AccData.parser(), extensionRegistry));
                  break;
                }
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
          // Falls through to return the default instance.
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Same lazy creation as in AccData, but guarded by the LocData class lock, so each message
        // type has its own parser.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (LocData.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<LocData>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:LocData)
    private static final LocData DEFAULT_INSTANCE;
    static {
      // Freezing here runs MAKE_IMMUTABLE, which also locks the empty accData_ list shared by this
      // default instance.
      DEFAULT_INSTANCE = new LocData();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LocData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LocData> PARSER;

    public static com.google.protobuf.Parser<LocData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by UnitFile and UnitFile.Builder, so reading code can take either
   * without converting; it exposes no setters.
   */
  public interface UnitFileOrBuilder extends
      // @@protoc_insertion_point(interface_extends:UnitFile)
      com.google.protobuf.MessageLiteOrBuilder {

    long getDriverId();

    double getStartTime();

    double getEndTime();

    java.util.List<LocData> 
        getLocDataList();
    LocData getLocData(int index);
    int getLocDataCount();

    /**
     * The getter name is all lowercase after get, matching the field name timezoneoffset used
     * throughout the class.
     */
    int getTimezoneoffset();
  }
  /**
   * Protobuf type {@code UnitFile}
   */
  public static final class UnitFile extends
      com.google.protobuf.GeneratedMessageLite<
          UnitFile, UnitFile.Builder> implements
      // @@protoc_insertion_point(message_implements:UnitFile)
      UnitFileOrBuilder {
    /**
     * Starts with the shared empty list; ensureLocDataIsMutable copies it before the first change.
     */
    private UnitFile() {
      locData_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int DRIVER_ID_FIELD_NUMBER = 1;
    /**
     * Held as a Java long but encoded as an unsigned 64-bit varint, so a negative value is written
     * as a large unsigned number taking 10 varint bytes, and it reads back as the same long bit
     * pattern.
     */
    private long driverId_;
    @Override
    public long getDriverId() {
      return driverId_;
    }
    private void setDriverId(long value) {
      
      driverId_ = value;
    }
    private void clearDriverId() {
      
      driverId_ = 0L;
    }

    public static final int START_TIME_FIELD_NUMBER = 2;
    private double startTime_;
    @Override
    public double getStartTime() {
      return startTime_;
    }
    private void setStartTime(double value) {
      
      startTime_ = value;
    }
    private void clearStartTime() {
      
      startTime_ = 0D;
    }

    public static final int END_TIME_FIELD_NUMBER = 3;
    private double endTime_;
    @Override
    public double getEndTime() {
      return endTime_;
    }
    private void setEndTime(double value) {
      
      endTime_ = value;
    }
    private void clearEndTime() {
      
      endTime_ = 0D;
    }

    public static final int LOC_DATA_FIELD_NUMBER = 4;
    /**
     * Holds the nested LocData records in write order; frozen by MAKE_IMMUTABLE on built messages,
     * like accData_ in LocData.
     */
    private com.google.protobuf.Internal.ProtobufList<LocData> locData_;
    @Override
    public java.util.List<LocData> getLocDataList() {
      return locData_;
    }
    public java.util.List<? extends LocDataOrBuilder>
        getLocDataOrBuilderList() {
      return locData_;
    }
    @Override
    public int getLocDataCount() {
      return locData_.size();
    }
    @Override
    public LocData getLocData(int index) {
      return locData_.get(index);
    }
    public LocDataOrBuilder getLocDataOrBuilder(
        int index) {
      return locData_.get(index);
    }
    /**
     * Copies only when the current list is frozen or is the shared empty list, so repeated edits
     * within one builder session copy once.
     */
    private void ensureLocDataIsMutable() {
      com.google.protobuf.Internal.ProtobufList<LocData> tmp = locData_;
      if (!tmp.isModifiable()) {
        locData_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setLocData(
        int index, LocData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLocDataIsMutable();
      locData_.set(index, value);
    }
    private void setLocData(
        int index, LocData.Builder builderForValue) {
      ensureLocDataIsMutable();
      locData_.set(index, builderForValue.build());
    }
    private void addLocData(LocData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLocDataIsMutable();
      locData_.add(value);
    }
    private void addLocData(
        int index, LocData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLocDataIsMutable();
      locData_.add(index, value);
    }
    private void addLocData(
        LocData.Builder builderForValue) {
      ensureLocDataIsMutable();
      locData_.add(builderForValue.build());
    }
    private void addLocData(
        int index, LocData.Builder builderForValue) {
      ensureLocDataIsMutable();
      locData_.add(index, builderForValue.build());
    }
    private void addAllLocData(
        Iterable<? extends LocData> values) {
      ensureLocDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, locData_);
    }
    /**
     * Replacing rather than emptying avoids changing a list that another built message may still
     * share.
     */
    private void clearLocData() {
      locData_ = emptyProtobufList();
    }
    private void removeLocData(int index) {
      ensureLocDataIsMutable();
      locData_.remove(index);
    }

    public static final int TIMEZONEOFFSET_FIELD_NUMBER = 5;
    /**
     * A signed 32-bit value written as int32. Negative numbers are sign-extended to 64 bits on the
     * wire and take 10 varint bytes, so -1 costs 11 bytes with its tag while 120 costs 2.
     */
    private int timezoneoffset_;
    @Override
    public int getTimezoneoffset() {
      return timezoneoffset_;
    }
    private void setTimezoneoffset(int value) {
      
      timezoneoffset_ = value;
    }
    private void clearTimezoneoffset() {
      
      timezoneoffset_ = 0;
    }

    /**
     * Writes fields in field-number order. The list, field 4, comes between the end time and the
     * offset, and each LocData is written as one length-delimited record.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (driverId_ != 0L) {
        output.writeUInt64(1, driverId_);
      }
      if (startTime_ != 0D) {
        output.writeDouble(2, startTime_);
      }
      if (endTime_ != 0D) {
        output.writeDouble(3, endTime_);
      }
      for (int i = 0; i < locData_.size(); i++) {
        output.writeMessage(4, locData_.get(i));
      }
      if (timezoneoffset_ != 0) {
        output.writeInt32(5, timezoneoffset_);
      }
    }

    /**
     * Example: driverId 300 is a 2-byte varint plus 1 tag byte (3), the two nonzero times take 9
     * each (18), one 83-byte LocData adds 1 tag byte and 1 length byte (85), and timezoneoffset
     * 120 adds 2, giving 108 bytes. An all-default UnitFile is 0 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (driverId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, driverId_);
      }
      if (startTime_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, startTime_);
      }
      if (endTime_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, endTime_);
      }
      for (int i = 0; i < locData_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, locData_.get(i));
      }
      if (timezoneoffset_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, timezoneoffset_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static UnitFile parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnitFile parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnitFile parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnitFile parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnitFile parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnitFile parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnitFile parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnitFile parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnitFile parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnitFile parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Both builder factories start from the frozen DEFAULT_INSTANCE, so the first change to
     * locData_ through a builder copies the list.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UnitFile prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code UnitFile}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UnitFile, Builder> implements
        // @@protoc_insertion_point(builder_implements:UnitFile)
        UnitFileOrBuilder {
      // Construct using UnitFile.newBuilder()
      private Builder() {
        // copyOnWrite in every setter keeps this shared DEFAULT_INSTANCE unchanged, and also any
        // UnitFile already returned by build().
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getDriverId() {
        return instance.getDriverId();
      }
      public Builder setDriverId(long value) {
        copyOnWrite();
        instance.setDriverId(value);
        return this;
      }
      public Builder clearDriverId() {
        copyOnWrite();
        instance.clearDriverId();
        return this;
      }

      @Override
      public double getStartTime() {
        return instance.getStartTime();
      }
      public Builder setStartTime(double value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      public Builder clearStartTime() {
        copyOnWrite();
        instance.clearStartTime();
        return this;
      }

      @Override
      public double getEndTime() {
        return instance.getEndTime();
      }
      public Builder setEndTime(double value) {
        copyOnWrite();
        instance.setEndTime(value);
        return this;
      }
      public Builder clearEndTime() {
        copyOnWrite();
        instance.clearEndTime();
        return this;
      }

      @Override
      public java.util.List<LocData> getLocDataList() {
        // The wrapper keeps callers from changing the builder's list directly, which would bypass
        // copyOnWrite and could change a UnitFile already built from this builder.
        return java.util.Collections.unmodifiableList(
            instance.getLocDataList());
      }
      @Override
      public int getLocDataCount() {
        return instance.getLocDataCount();
      }
      @Override
      public LocData getLocData(int index) {
        return instance.getLocData(index);
      }
      public Builder setLocData(
          int index, LocData value) {
        copyOnWrite();
        instance.setLocData(index, value);
        return this;
      }
      public Builder setLocData(
          int index, LocData.Builder builderForValue) {
        copyOnWrite();
        instance.setLocData(index, builderForValue);
        return this;
      }
      public Builder addLocData(LocData value) {
        copyOnWrite();
        instance.addLocData(value);
        return this;
      }
      public Builder addLocData(
          int index, LocData value) {
        copyOnWrite();
        instance.addLocData(index, value);
        return this;
      }
      public Builder addLocData(
          LocData.Builder builderForValue) {
        copyOnWrite();
        instance.addLocData(builderForValue);
        return this;
      }
      public Builder addLocData(
          int index, LocData.Builder builderForValue) {
        copyOnWrite();
        instance.addLocData(index, builderForValue);
        return this;
      }
      public Builder addAllLocData(
          Iterable<? extends LocData> values) {
        copyOnWrite();
        instance.addAllLocData(values);
        return this;
      }
      public Builder clearLocData() {
        copyOnWrite();
        instance.clearLocData();
        return this;
      }
      public Builder removeLocData(int index) {
        copyOnWrite();
        instance.removeLocData(index);
        return this;
      }

      @Override
      public int getTimezoneoffset() {
        return instance.getTimezoneoffset();
      }
      public Builder setTimezoneoffset(int value) {
        copyOnWrite();
        instance.setTimezoneoffset(value);
        return this;
      }
      public Builder clearTimezoneoffset() {
        copyOnWrite();
        instance.clearTimezoneoffset();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:UnitFile)
    }
    /**
     * Same dispatch as the other two message types, adding unsigned 64-bit and int32 scalars and a
     * repeated field of LocData.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UnitFile();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes only this message's list; each LocData it holds was itself built, or parsed
          // and frozen, before being added.
          locData_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          UnitFile other = (UnitFile) arg1;
          // The long counts as present when nonzero; merging takes other's nonzero driver id, the
          // same as for the doubles.
          driverId_ = visitor.visitLong(driverId_ != 0L, driverId_,
              other.driverId_ != 0L, other.driverId_);
          startTime_ = visitor.visitDouble(startTime_ != 0D, startTime_,
              other.startTime_ != 0D, other.startTime_);
          endTime_ = visitor.visitDouble(endTime_ != 0D, endTime_,
              other.endTime_ != 0D, other.endTime_);
          // With the merge visitor, other's LocData records are appended after the current ones,
          // so merging two recordings of three and four points gives seven.
          locData_ = visitor.visitList(locData_, other.locData_);
          timezoneoffset_ = visitor.visitInt(timezoneoffset_ != 0, timezoneoffset_,
              other.timezoneoffset_ != 0, other.timezoneoffset_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              final int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // 8 is field 1 with wire type 0, a varint, matching writeUInt64(1, ...);
                // readUInt64 returns the raw 64 bits as a long.
                case 8: {
                  driverId_ = input.readUInt64();
                  break;
                }
                // 17 and 25 are fields 2 and 3 with wire type 1, the 64-bit fixed encoding used
                // for doubles.
                case 17: {
                  startTime_ = input.readDouble();
                  break;
                }
                case 25: {
                  endTime_ = input.readDouble();
                  break;
                }
                // 34 is field 4 with wire type 2. Each record is parsed by LocData's parser, which
                // in turn reads its nested AccData records, so a whole tree of records comes from
                // one pass over the bytes.
                case 34: {
                  if (!locData_.isModifiable()) {
                    locData_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(locData_);
                  }
                  locData_.add(
                      input.readMessage(LocData.parser(), extensionRegistry));
                  break;
                }
                // 40 is field 5 with wire type 0; readInt32 reads the 10-byte sign-extended form
                // back into the same negative int.
                case 40: {
                  timezoneoffset_ = input.readInt32();
                  break;
                }
                // Fields this class does not know, such as ones added by another writer, are
                // skipped and dropped; a later writeTo will not include them.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled UnitFile is attached so a caller can inspect the records read
            // before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
          // Falls through to return the default instance.
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one shared parser for UnitFile under its own class lock, in the same
          // way as the other two types.
          if (PARSER == null) {
            synchronized (UnitFile.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<UnitFile>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:UnitFile)
    private static final UnitFile DEFAULT_INSTANCE;
    static {
      // The static block must run before any builder or parser is used, because both start from
      // DEFAULT_INSTANCE; class loading guarantees that order.
      DEFAULT_INSTANCE = new UnitFile();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UnitFile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UnitFile> PARSER;

    public static com.google.protobuf.Parser<UnitFile> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by LocData and LocData.Builder; it omits getAccDataOrBuilderList, which
   * only the message class offers.
   */
  public interface LocDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:LocData)
      com.google.protobuf.MessageLiteOrBuilder {

    double getTimestamp();

    float getLatitude();

    float getLongitude();

    float getAccuracy();

    float getSpeed();

    boolean getDirection();

    /**
     * The returned list cannot be changed: it is frozen on a built message and wrapped as
     * unmodifiable on a builder.
     */
    java.util.List<AccData> 
        getAccDataList();
    AccData getAccData(int index);
    int getAccDataCount();
  }
  /**
   * Read-only view shared by AccData and AccData.Builder. Every getter returns zero for a field
   * that was never set or was absent from the parsed bytes.
   */
  public interface AccDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:AccData)
      com.google.protobuf.MessageLiteOrBuilder {

    double getTimestamp();

    float getX();

    float getY();

    float getZ();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
