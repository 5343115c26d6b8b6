/*
 * Defines a protobuf message, Common, with two optional string fields, responseCode (field 1) and
 * responseContent (field 2), plus the reflection tables the protobuf runtime needs for it. Values
 * are built with a single-use Builder that writes straight into a private Common and hands it over
 * on build. Parsing goes through the same Builder: every static parseFrom variant creates one,
 * merges the input into it and calls buildParsed. The outer class's static block builds the file
 * descriptor and fills the descriptor and accessor-table fields. Common's static block forces that
 * block to run before the default instance is used.
 */
package com.evlavo.fund.net.entity.proto;

public  final class CommonProtos {
  private CommonProtos() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public static final class Common extends
      com.google.protobuf.GeneratedMessage {
    // Use Common.newBuilder() to construct.
    private Common() {
      // Instances made this way belong to a Builder, which fills the fields through direct field
      // writes before handing the object over.
      initFields();
    }
    /**
     * Used only for the default instance, which the static block builds before the descriptors are
     * ready.
     */
    private Common(boolean noInit) {}
    
    private static final Common defaultInstance;
    public static Common getDefaultInstance() {
      return defaultInstance;
    }
    
    public Common getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommonProtos.internal_static_common_Common_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommonProtos.internal_static_common_Common_fieldAccessorTable;
    }
    
    // optional string responseCode = 1;
    public static final int RESPONSECODE_FIELD_NUMBER = 1;
    private boolean hasResponseCode;
    /**
     * Stays "" until set; the separate has-flag is what tells an explicit "" apart from an unset
     * field.
     */
    private java.lang.String responseCode_ = "";
    public boolean hasResponseCode() { return hasResponseCode; }
    public java.lang.String getResponseCode() { return responseCode_; }
    
    // optional string responseContent = 2;
    public static final int RESPONSECONTENT_FIELD_NUMBER = 2;
    private boolean hasResponseContent;
    private java.lang.String responseContent_ = "";
    public boolean hasResponseContent() { return hasResponseContent; }
    public java.lang.String getResponseContent() { return responseContent_; }
    
    private void initFields() {
    }
    /**
     * The message has no required fields, so every instance counts as complete and
     * build/buildParsed never reject one for missing fields.
     */
    public final boolean isInitialized() {
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before anything is written.
      getSerializedSize();
      // Only fields whose has-flag is set are written, so a field set to "" is still emitted, as
      // tag 10 with length 0, while an unset field is left out entirely.
      if (hasResponseCode()) {
        output.writeString(1, getResponseCode());
      }
      if (hasResponseContent()) {
        output.writeString(2, getResponseContent());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means "not computed yet"; a real size is never negative, so it works as a sentinel.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasResponseCode()) {
        // Each string costs one tag byte, plus a varint length, plus its UTF-8 bytes; for
        // responseCode "OK" that is 1 + 1 + 2 = 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getResponseCode());
      }
      if (hasResponseContent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getResponseContent());
      }
      // Unknown fields kept from parsing are counted too, so they survive a parse-and-write round
      // trip.
      size += getUnknownFields().getSerializedSize();
      // Caching is valid because a built Common is not changed afterwards by any code shown here.
      memoizedSerializedSize = size;
      return size;
    }
    
    public static Common parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Common parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Common parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Common parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Common parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Common parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static Common parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      // mergeDelimitedFrom returns false when the stream is already at its end before a length
      // prefix, so null here means "no more messages", not an error.
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static Common parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static Common parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Common parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Common prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * The message under construction; it is set to null once build or buildPartial has handed it
       * out, which makes each Builder single-use.
       */
      private Common result;
      
      private Builder() {}
      
      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Common();
        return builder;
      }
      
      protected Common internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        // A null result means the Builder already gave its object away.
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Common();
        return this;
      }
      
      public Builder clone() {
        // Copies only the fields whose has-flags are set in the current result, plus its unknown
        // fields, into a fresh Builder.
        return create().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Common.getDescriptor();
      }
      
      public Common getDefaultInstanceForType() {
        return Common.getDefaultInstance();
      }
      
      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Common build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private Common buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Always passes, since isInitialized is always true; parse failures surface earlier as
        // exceptions from mergeFrom.
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public Common buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // The same object is returned, not a copy, so nulling result stops later setters from
        // changing a message that is already out.
        Common returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A Common takes the typed field-by-field path; any other Message type goes to the
        // superclass's descriptor-based merge.
        if (other instanceof Common) {
          return mergeFrom((Common)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(Common other) {
        // Merging the default instance would change nothing, so the identity check skips the work.
        if (other == Common.getDefaultInstance()) return this;
        if (other.hasResponseCode()) {
          setResponseCode(other.getResponseCode());
        }
        if (other.hasResponseContent()) {
          setResponseContent(other.getResponseContent());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so fields this message does not define are
        // kept rather than dropped.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the end of the input, so the collected unknown fields are stored and
            // parsing stops.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              // parseUnknownField returns false on an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is (field 1 << 3) | wire type 2 (length-delimited), that is responseCode.
            case 10: {
              setResponseCode(input.readString());
              break;
            }
            // Tag 18 is (2 << 3) | 2, that is responseContent; a repeated field number simply
            // overwrites the earlier value.
            case 18: {
              setResponseContent(input.readString());
              break;
            }
          }
        }
      }
      
      
      // optional string responseCode = 1;
      public boolean hasResponseCode() {
        return result.hasResponseCode();
      }
      public java.lang.String getResponseCode() {
        return result.getResponseCode();
      }
      public Builder setResponseCode(java.lang.String value) {
        // A null value is rejected; use clearResponseCode to unset the field.
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasResponseCode = true;
        result.responseCode_ = value;
        return this;
      }
      public Builder clearResponseCode() {
        result.hasResponseCode = false;
        // Resets both the flag and the value, so a later writeTo leaves the field out and the
        // getter returns "".
        result.responseCode_ = getDefaultInstance().getResponseCode();
        return this;
      }
      
      // optional string responseContent = 2;
      public boolean hasResponseContent() {
        return result.hasResponseContent();
      }
      public java.lang.String getResponseContent() {
        return result.getResponseContent();
      }
      public Builder setResponseContent(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasResponseContent = true;
        result.responseContent_ = value;
        return this;
      }
      public Builder clearResponseContent() {
        result.hasResponseContent = false;
        result.responseContent_ = getDefaultInstance().getResponseContent();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:common.Common)
    }
    
    static {
      // The noInit constructor is used because descriptors may not be set yet while the outer
      // class is still loading.
      defaultInstance = new Common(true);
      // Calling a static method of the outer class makes its static block run, so descriptor and
      // accessor-table fields are assigned before Common relies on them.
      CommonProtos.internalForceInit();
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:common.Common)
  }
  
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_common_Common_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_common_Common_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the message's file, handed to the protobuf runtime as is.
    java.lang.String[] descriptorData = {
      "\n\014common.proto\022\006common\"7\n\006Common\022\024\n\014resp" +
      "onseCode\030\001 \001(\t\022\027\n\017responseContent\030\002 \001(\tB" +
      "?\n/com.evlavo.wireless.entity.protobuf.t" +
      "rustdaquanB\014CommonProtos"
    };
    // Runs once the runtime has built the file descriptor; it stores the root, picks the first
    // (and only) message type, and builds the accessor table.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_common_Common_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names "ResponseCode" and "ResponseContent" are matched against the getter and
          // setter names of Common and its Builder for reflective access.
          internal_static_common_Common_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_common_Common_descriptor,
              new java.lang.String[] { "ResponseCode", "ResponseContent", },
              Common.class,
              Common.Builder.class);
          // No extensions are declared, so no registry is returned.
          return null;
        }
      };
    // Builds the descriptor with no dependency files and then calls the assigner above.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  /**
   * Intentionally empty; calling it only triggers this class's static initialization.
   */
  public static void internalForceInit() {}
  
  // @@protoc_insertion_point(outer_class_scope)
}
