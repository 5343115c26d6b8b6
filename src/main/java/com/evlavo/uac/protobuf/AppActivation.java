/*
 * Defines an activation record of twelve string fields, eight of them required, with its wire
 * encoding, parsing and building. An Activation is filled through its Builder, whose setters write
 * straight into one private message object. build() hands that object out and drops it, so each
 * builder yields one message. Parsing runs newBuilder, then mergeFrom reading tagged fields off
 * the input, then buildParsed, which turns a missing required field into
 * InvalidProtocolBufferException. Serializing walks the fields in field-number order, writes only
 * those whose has-flag is set, and caches the byte size; the outer class's static block builds the
 * descriptor and reflection table that the nested class forces to exist before use.
 */
package com.evlavo.uac.protobuf;

/**
 * Holds the file descriptor, the Activation descriptor and its accessor table, all assigned once
 * by the static block at the end; the private constructor means it is never instantiated.
 */
public final class AppActivation {
  private AppActivation() {}
  /**
   * No extensions are declared in this file, so the body is empty and the registry is left as it
   * was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code com.evlavo.uac.protobuf.Activation}
   */
  public static final class Activation extends
      com.google.protobuf.GeneratedMessage {
    /**
     * Field numbers as used on the wire; each tag matched in mergeFrom is the number times eight
     * plus wire type 2, e.g. field 4 gives 4*8+2 = 34.
     */
    public static final int PROID_FIELD_NUMBER = 1;
    public static final int DEVICEID_FIELD_NUMBER = 2;
    public static final int TOKENID_FIELD_NUMBER = 3;
    public static final int OUTLETCODE_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 5;
    public static final int CUSTNO_FIELD_NUMBER = 6;
    public static final int RESOLUTION_FIELD_NUMBER = 7;
    public static final int AGENT_FIELD_NUMBER = 8;
    public static final int VERSION_FIELD_NUMBER = 9;
    public static final int NETWORK_FIELD_NUMBER = 10;
    public static final int APPVERSION_FIELD_NUMBER = 11;
    public static final int EXT_FIELD_NUMBER = 12;

    // Use Activation.newBuilder() to construct.
    private Activation() {
      // initFields is empty, so a new message relies only on the field initializers, which leave
      // every string "" and every has-flag false.
      initFields();
    }
    /**
     * Used only for the shared default instance; it skips initFields, but the field initializers
     * still run, so the default also has every flag false.
     */
    private Activation(boolean noInit) {}
    
    /**
     * Shared empty message assigned in the static block; clearX methods copy their values from it
     * and mergeFrom(Activation) returns early when handed it.
     */
    private static final Activation defaultInstance;
    public static Activation getDefaultInstance() {
      return defaultInstance;
    }
    
    public Activation getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Assigned by the outer class's descriptor assigner; the static block's call to
      // internalForceInit makes that happen before this can be reached.
      return com.evlavo.uac.protobuf.AppActivation.internal_static_com_evlavo_uac_protobuf_Activation_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table links field names to the accessor methods so the library's reflection-based code
      // can read and write fields generically.
      return com.evlavo.uac.protobuf.AppActivation.internal_static_com_evlavo_uac_protobuf_Activation_fieldAccessorTable;
    }
    
    /**
     * Kept apart from proid_ so that an explicitly set empty string still counts as present: it is
     * written out and satisfies isInitialized.
     */
    private boolean hasProid;
    private java.lang.String proid_ = "";
    /**
     * <code>required string proid = 1;</code>
     *
     * <pre>
     *产品ID
     * </pre>
     */
    public boolean hasProid() {
      return hasProid;
    }
    /**
     * <code>required string proid = 1;</code>
     *
     * <pre>
     *产品ID
     * </pre>
     */
    public java.lang.String getProid() {
      return proid_;
    }
    
    /**
     * deviceid is required, so isInitialized fails while this flag is false; on the wire its tag
     * is 2*8+2 = 18.
     */
    private boolean hasDeviceid;
    private java.lang.String deviceid_ = "";
    /**
     * <code>required string deviceid = 2;</code>
     *
     * <pre>
     *设备 ID
     * </pre>
     */
    public boolean hasDeviceid() {
      return hasDeviceid;
    }
    /**
     * <code>required string deviceid = 2;</code>
     *
     * <pre>
     *设备 ID
     * </pre>
     */
    public java.lang.String getDeviceid() {
      return deviceid_;
    }
    
    private boolean hasTokenId;
    private java.lang.String tokenId_ = "";
    /**
     * <code>required string tokenId = 3;</code>
     *
     * <pre>
     *  令牌ID
     * </pre>
     */
    public boolean hasTokenId() {
      return hasTokenId;
    }
    /**
     * <code>required string tokenId = 3;</code>
     *
     * <pre>
     *  令牌ID
     * </pre>
     */
    public java.lang.String getTokenId() {
      return tokenId_;
    }
    
    /**
     * Field 4, tag 34, required; only Builder.setOutletcode sets this flag.
     */
    private boolean hasOutletcode;
    private java.lang.String outletcode_ = "";
    /**
     * <code>required string outletcode = 4;</code>
     */
    public boolean hasOutletcode() {
      return hasOutletcode;
    }
    /**
     * <code>required string outletcode = 4;</code>
     */
    public java.lang.String getOutletcode() {
      return outletcode_;
    }
    
    /**
     * Field 5, tag 42, required.
     */
    private boolean hasType;
    private java.lang.String type_ = "";
    /**
     * <code>required string type = 5;</code>
     */
    public boolean hasType() {
      return hasType;
    }
    /**
     * <code>required string type = 5;</code>
     */
    public java.lang.String getType() {
      return type_;
    }
    
    /**
     * custno is optional: isInitialized ignores it, so a message builds without it, and it is
     * written only when set, with tag 50.
     */
    private boolean hasCustno;
    private java.lang.String custno_ = "";
    /**
     * <code>optional string custno = 6;</code>
     */
    public boolean hasCustno() {
      return hasCustno;
    }
    /**
     * <code>optional string custno = 6;</code>
     */
    public java.lang.String getCustno() {
      return custno_;
    }
    
    /**
     * Optional field 7, tag 58; when unset the getter returns the initializer's "".
     */
    private boolean hasResolution;
    private java.lang.String resolution_ = "";
    /**
     * <code>optional string resolution = 7;</code>
     *
     * <pre>
     * 分辨率
     * </pre>
     */
    public boolean hasResolution() {
      return hasResolution;
    }
    /**
     * <code>optional string resolution = 7;</code>
     *
     * <pre>
     * 分辨率
     * </pre>
     */
    public java.lang.String getResolution() {
      return resolution_;
    }
    
    /**
     * Optional field 8, tag 66.
     */
    private boolean hasAgent;
    private java.lang.String agent_ = "";
    /**
     * <code>optional string agent = 8;</code>
     *
     * <pre>
     * USER-AGENT
     * </pre>
     */
    public boolean hasAgent() {
      return hasAgent;
    }
    /**
     * <code>optional string agent = 8;</code>
     *
     * <pre>
     * USER-AGENT
     * </pre>
     */
    public java.lang.String getAgent() {
      return agent_;
    }
    
    /**
     * Field 9, tag 74; it is required even though it follows three optional fields, and
     * isInitialized checks it.
     */
    private boolean hasVersion;
    private java.lang.String version_ = "";
    /**
     * <code>required string version = 9;</code>
     */
    public boolean hasVersion() {
      return hasVersion;
    }
    /**
     * <code>required string version = 9;</code>
     */
    public java.lang.String getVersion() {
      return version_;
    }
    
    /**
     * Required field 10, tag 82.
     */
    private boolean hasNetwork;
    private java.lang.String network_ = "";
    /**
     * <code>required string network = 10;</code>
     */
    public boolean hasNetwork() {
      return hasNetwork;
    }
    /**
     * <code>required string network = 10;</code>
     */
    public java.lang.String getNetwork() {
      return network_;
    }
    
    /**
     * Required field 11, tag 90, the last flag isInitialized tests.
     */
    private boolean hasAppversion;
    private java.lang.String appversion_ = "";
    /**
     * <code>required string appversion = 11;</code>
     *
     * <pre>
     *App版本
     * </pre>
     */
    public boolean hasAppversion() {
      return hasAppversion;
    }
    /**
     * <code>required string appversion = 11;</code>
     *
     * <pre>
     *App版本
     * </pre>
     */
    public java.lang.String getAppversion() {
      return appversion_;
    }
    
    /**
     * Optional field 12, tag 98, the last field writeTo emits before unknown fields.
     */
    private boolean hasExt;
    private java.lang.String ext_ = "";
    /**
     * <code>optional string ext = 12;</code>
     */
    public boolean hasExt() {
      return hasExt;
    }
    /**
     * <code>optional string ext = 12;</code>
     */
    public java.lang.String getExt() {
      return ext_;
    }
    
    /**
     * Empty because each field's default comes from its initializer; the no-arg constructor and
     * the static block still call it.
     */
    private void initFields() {
    }
    /**
     * Tests the eight required flags in field-number order and stops at the first one missing; the
     * four optional fields never change the result. Only flags are tested, so required fields all
     * set to "" pass.
     */
    public final boolean isInitialized() {
      if (!hasProid) return false;
      if (!hasDeviceid) return false;
      if (!hasTokenId) return false;
      if (!hasOutletcode) return false;
      if (!hasType) return false;
      if (!hasVersion) return false;
      if (!hasNetwork) return false;
      if (!hasAppversion) return false;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect of filling memoizedSerializedSize before any bytes are written;
      // the returned value is not used here.
      getSerializedSize();
      // Fields go out in ascending field-number order, each only if its flag is set, so an unset
      // field costs no bytes; getSerializedSize counts exactly the same fields.
      if (hasProid()) {
        output.writeString(1, getProid());
      }
      if (hasDeviceid()) {
        output.writeString(2, getDeviceid());
      }
      if (hasTokenId()) {
        output.writeString(3, getTokenId());
      }
      if (hasOutletcode()) {
        output.writeString(4, getOutletcode());
      }
      if (hasType()) {
        output.writeString(5, getType());
      }
      if (hasCustno()) {
        output.writeString(6, getCustno());
      }
      if (hasResolution()) {
        output.writeString(7, getResolution());
      }
      if (hasAgent()) {
        output.writeString(8, getAgent());
      }
      if (hasVersion()) {
        output.writeString(9, getVersion());
      }
      if (hasNetwork()) {
        output.writeString(10, getNetwork());
      }
      if (hasAppversion()) {
        output.writeString(11, getAppversion());
      }
      if (hasExt()) {
        output.writeString(12, getExt());
      }
      // Unknown fields kept from parsing follow the known ones, so fields this type does not
      // declare survive a parse and re-serialize.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed, since 0 is a real size for a message with nothing set.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // After the first call the cached value is returned, which is correct only while the
      // message's fields no longer change.
      if (size != -1) return size;
    
      size = 0;
      // Each set string costs one tag byte (every field number here is at most 15), a varint
      // length and its UTF-8 bytes; proid "ab" adds 1 + 1 + 2 = 4.
      if (hasProid()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getProid());
      }
      if (hasDeviceid()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDeviceid());
      }
      if (hasTokenId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getTokenId());
      }
      if (hasOutletcode()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getOutletcode());
      }
      if (hasType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getType());
      }
      if (hasCustno()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getCustno());
      }
      if (hasResolution()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getResolution());
      }
      if (hasAgent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getAgent());
      }
      if (hasVersion()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getVersion());
      }
      if (hasNetwork()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getNetwork());
      }
      if (hasAppversion()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getAppversion());
      }
      if (hasExt()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getExt());
      }
      // Unknown fields are counted too, matching what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom overload follows this path: a fresh builder merges the input, then
      // buildParsed rejects a result lacking a required field with InvalidProtocolBufferException.
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry is handed to mergeFrom, which passes it to parseUnknownField; this type
      // declares no extensions of its own.
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed message, so several messages can follow each other on one stream.
     */
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        // mergeDelimitedFrom returned false because the stream ended before another message began;
        // callers detect end of input by this null.
        return null;
      }
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseDelimitedFrom(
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
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evlavo.uac.protobuf.AppActivation.Activation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each builder starts with its own new, empty Activation.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.evlavo.uac.protobuf.AppActivation.Activation prototype) {
      // Copies only the fields set in prototype, plus its unknown fields, into a new message.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The builder works on a separate message, so editing it leaves this one unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * The message being filled in; setters write into its private fields directly. It becomes
       * null once buildPartial hands it out, which is how a spent builder is recognised.
       */
      private com.evlavo.uac.protobuf.AppActivation.Activation result;
      
      // Construct using com.evlavo.uac.protobuf.AppActivation.Activation.newBuilder()
      private Builder() {}
      
      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new com.evlavo.uac.protobuf.AppActivation.Activation();
        return builder;
      }
      
      protected com.evlavo.uac.protobuf.AppActivation.Activation internalGetResult() {
        // Returns the in-progress message itself, not a copy, and null after build.
        return result;
      }
      
      /**
       * Drops every set field and unknown field by starting a new message; refused once the
       * builder has been built.
       */
      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new com.evlavo.uac.protobuf.AppActivation.Activation();
        return this;
      }
      
      public Builder clone() {
        // Copies the set fields of the current message into a fresh builder, so the two builders
        // do not share a message.
        return create().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.evlavo.uac.protobuf.AppActivation.Activation.getDescriptor();
      }
      
      public com.evlavo.uac.protobuf.AppActivation.Activation getDefaultInstanceForType() {
        return com.evlavo.uac.protobuf.AppActivation.Activation.getDefaultInstance();
      }
      
      public boolean isInitialized() {
        // Delegates to the message, so it reflects the required fields set so far.
        return result.isInitialized();
      }
      public com.evlavo.uac.protobuf.AppActivation.Activation build() {
        // The null test lets a repeated build() reach buildPartial, which reports the reuse as
        // IllegalStateException rather than as a missing field.
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.evlavo.uac.protobuf.AppActivation.Activation buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Like build(), but the missing-field failure becomes the checked
        // InvalidProtocolBufferException that every parse method declares.
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.evlavo.uac.protobuf.AppActivation.Activation buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // Handing out the same object and dropping the reference avoids a copy and leaves the
        // builder unable to change the returned message.
        com.evlavo.uac.protobuf.AppActivation.Activation returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this type takes the field-by-field path below; any other message goes
        // through the library's reflection-based merge.
        if (other instanceof com.evlavo.uac.protobuf.AppActivation.Activation) {
          return mergeFrom((com.evlavo.uac.protobuf.AppActivation.Activation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.evlavo.uac.protobuf.AppActivation.Activation other) {
        // The default instance has no flag set, so merging it would change nothing.
        if (other == com.evlavo.uac.protobuf.AppActivation.Activation.getDefaultInstance()) return this;
        // Only set fields are copied, and each replaces the current value; merging a message
        // holding only custno "x" into one holding proid "p" keeps proid and adds custno.
        if (other.hasProid()) {
          setProid(other.getProid());
        }
        if (other.hasDeviceid()) {
          setDeviceid(other.getDeviceid());
        }
        if (other.hasTokenId()) {
          setTokenId(other.getTokenId());
        }
        if (other.hasOutletcode()) {
          setOutletcode(other.getOutletcode());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasCustno()) {
          setCustno(other.getCustno());
        }
        if (other.hasResolution()) {
          setResolution(other.getResolution());
        }
        if (other.hasAgent()) {
          setAgent(other.getAgent());
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        if (other.hasNetwork()) {
          setNetwork(other.getNetwork());
        }
        if (other.hasAppversion()) {
          setAppversion(other.getAppversion());
        }
        if (other.hasExt()) {
          setExt(other.getExt());
        }
        // Unknown fields from both messages are combined.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so undeclared fields accumulate over
        // several merges; they are stored back only on a normal return, so an exception discards
        // those read by this call.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // readTag returns 0 at the end of the input, which ends the loop below.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              // Any tag not listed below, including a known field number sent with a different
              // wire type, is kept as an unknown field; a false return, as for a tag that ends a
              // group, stops parsing.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              // Tag 10 is field 1 with wire type 2 (1*8+2). A field that appears more than once is
              // overwritten by the setter, so the last value wins.
              setProid(input.readString());
              break;
            }
            case 18: {
              setDeviceid(input.readString());
              break;
            }
            case 26: {
              setTokenId(input.readString());
              break;
            }
            case 34: {
              setOutletcode(input.readString());
              break;
            }
            case 42: {
              setType(input.readString());
              break;
            }
            case 50: {
              setCustno(input.readString());
              break;
            }
            case 58: {
              setResolution(input.readString());
              break;
            }
            case 66: {
              setAgent(input.readString());
              break;
            }
            case 74: {
              setVersion(input.readString());
              break;
            }
            case 82: {
              setNetwork(input.readString());
              break;
            }
            case 90: {
              setAppversion(input.readString());
              break;
            }
            case 98: {
              setExt(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required string proid = 1;
      /**
       * <code>required string proid = 1;</code>
       *
       * <pre>
       *产品ID
       * </pre>
       */
      public boolean hasProid() {
        // Reads through to the message being built, so it is usable only before build().
        return result.hasProid();
      }
      /**
       * <code>required string proid = 1;</code>
       *
       * <pre>
       *产品ID
       * </pre>
       */
      public java.lang.String getProid() {
        return result.getProid();
      }
      /**
       * <code>required string proid = 1;</code>
       *
       * <pre>
       *产品ID
       * </pre>
       */
      public Builder setProid(java.lang.String value) {
        // Null is refused before anything changes, so a set flag is never paired with a null value
        // that writeTo would pass to writeString.
        if (value == null) {
          throw new NullPointerException();
        }
        // The flag, not the value, makes the field count for isInitialized and get written.
        result.hasProid = true;
        result.proid_ = value;
        return this;
      }
      /**
       * <code>required string proid = 1;</code>
       *
       * <pre>
       *产品ID
       * </pre>
       */
      public Builder clearProid() {
        result.hasProid = false;
        // Restores the default instance's value, the initializer's "", so a cleared getter reads
        // the same as one never set.
        result.proid_ = getDefaultInstance().getProid();
        return this;
      }
      
      // required string deviceid = 2;
      /**
       * <code>required string deviceid = 2;</code>
       *
       * <pre>
       *设备 ID
       * </pre>
       */
      public boolean hasDeviceid() {
        return result.hasDeviceid();
      }
      /**
       * <code>required string deviceid = 2;</code>
       *
       * <pre>
       *设备 ID
       * </pre>
       */
      public java.lang.String getDeviceid() {
        return result.getDeviceid();
      }
      /**
       * <code>required string deviceid = 2;</code>
       *
       * <pre>
       *设备 ID
       * </pre>
       */
      public Builder setDeviceid(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // An empty string is accepted here and still marks deviceid as present.
        result.hasDeviceid = true;
        result.deviceid_ = value;
        return this;
      }
      /**
       * <code>required string deviceid = 2;</code>
       *
       * <pre>
       *设备 ID
       * </pre>
       */
      public Builder clearDeviceid() {
        result.hasDeviceid = false;
        // Clearing a required field makes build() throw again until it is set anew.
        result.deviceid_ = getDefaultInstance().getDeviceid();
        return this;
      }
      
      // required string tokenId = 3;
      /**
       * <code>required string tokenId = 3;</code>
       *
       * <pre>
       *  令牌ID
       * </pre>
       */
      public boolean hasTokenId() {
        return result.hasTokenId();
      }
      /**
       * <code>required string tokenId = 3;</code>
       *
       * <pre>
       *  令牌ID
       * </pre>
       */
      public java.lang.String getTokenId() {
        return result.getTokenId();
      }
      /**
       * <code>required string tokenId = 3;</code>
       *
       * <pre>
       *  令牌ID
       * </pre>
       */
      public Builder setTokenId(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Each setter returns this, so calls chain, e.g. setProid("p").setTokenId("t").
        result.hasTokenId = true;
        result.tokenId_ = value;
        return this;
      }
      /**
       * <code>required string tokenId = 3;</code>
       *
       * <pre>
       *  令牌ID
       * </pre>
       */
      public Builder clearTokenId() {
        result.hasTokenId = false;
        result.tokenId_ = getDefaultInstance().getTokenId();
        return this;
      }
      
      // required string outletcode = 4;
      /**
       * <code>required string outletcode = 4;</code>
       */
      public boolean hasOutletcode() {
        return result.hasOutletcode();
      }
      /**
       * <code>required string outletcode = 4;</code>
       */
      public java.lang.String getOutletcode() {
        return result.getOutletcode();
      }
      /**
       * <code>required string outletcode = 4;</code>
       */
      public Builder setOutletcode(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasOutletcode = true;
        result.outletcode_ = value;
        return this;
      }
      /**
       * <code>required string outletcode = 4;</code>
       */
      public Builder clearOutletcode() {
        // Resets the flag before the value; the order is immaterial since both touch only result.
        result.hasOutletcode = false;
        result.outletcode_ = getDefaultInstance().getOutletcode();
        return this;
      }
      
      // required string type = 5;
      /**
       * <code>required string type = 5;</code>
       */
      public boolean hasType() {
        return result.hasType();
      }
      /**
       * <code>required string type = 5;</code>
       */
      public java.lang.String getType() {
        return result.getType();
      }
      /**
       * <code>required string type = 5;</code>
       */
      public Builder setType(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Writing type again after a parse replaces the parsed value.
        result.hasType = true;
        result.type_ = value;
        return this;
      }
      /**
       * <code>required string type = 5;</code>
       */
      public Builder clearType() {
        result.hasType = false;
        result.type_ = getDefaultInstance().getType();
        return this;
      }
      
      // optional string custno = 6;
      /**
       * <code>optional string custno = 6;</code>
       */
      public boolean hasCustno() {
        return result.hasCustno();
      }
      /**
       * <code>optional string custno = 6;</code>
       */
      public java.lang.String getCustno() {
        return result.getCustno();
      }
      /**
       * <code>optional string custno = 6;</code>
       */
      public Builder setCustno(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCustno = true;
        result.custno_ = value;
        return this;
      }
      /**
       * <code>optional string custno = 6;</code>
       */
      public Builder clearCustno() {
        // custno is optional, so clearing it never stops build() from succeeding.
        result.hasCustno = false;
        result.custno_ = getDefaultInstance().getCustno();
        return this;
      }
      
      // optional string resolution = 7;
      /**
       * <code>optional string resolution = 7;</code>
       *
       * <pre>
       * 分辨率
       * </pre>
       */
      public boolean hasResolution() {
        return result.hasResolution();
      }
      /**
       * <code>optional string resolution = 7;</code>
       *
       * <pre>
       * 分辨率
       * </pre>
       */
      public java.lang.String getResolution() {
        return result.getResolution();
      }
      /**
       * <code>optional string resolution = 7;</code>
       *
       * <pre>
       * 分辨率
       * </pre>
       */
      public Builder setResolution(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Same pattern for resolution: the flag decides whether tag 58 is written.
        result.hasResolution = true;
        result.resolution_ = value;
        return this;
      }
      /**
       * <code>optional string resolution = 7;</code>
       *
       * <pre>
       * 分辨率
       * </pre>
       */
      public Builder clearResolution() {
        result.hasResolution = false;
        result.resolution_ = getDefaultInstance().getResolution();
        return this;
      }
      
      // optional string agent = 8;
      /**
       * <code>optional string agent = 8;</code>
       *
       * <pre>
       * USER-AGENT
       * </pre>
       */
      public boolean hasAgent() {
        return result.hasAgent();
      }
      /**
       * <code>optional string agent = 8;</code>
       *
       * <pre>
       * USER-AGENT
       * </pre>
       */
      public java.lang.String getAgent() {
        return result.getAgent();
      }
      /**
       * <code>optional string agent = 8;</code>
       *
       * <pre>
       * USER-AGENT
       * </pre>
       */
      public Builder setAgent(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Sets agent, also optional; its value is written only when this flag is true.
        result.hasAgent = true;
        result.agent_ = value;
        return this;
      }
      /**
       * <code>optional string agent = 8;</code>
       *
       * <pre>
       * USER-AGENT
       * </pre>
       */
      public Builder clearAgent() {
        result.hasAgent = false;
        result.agent_ = getDefaultInstance().getAgent();
        return this;
      }
      
      // required string version = 9;
      /**
       * <code>required string version = 9;</code>
       */
      public boolean hasVersion() {
        return result.hasVersion();
      }
      /**
       * <code>required string version = 9;</code>
       */
      public java.lang.String getVersion() {
        return result.getVersion();
      }
      /**
       * <code>required string version = 9;</code>
       */
      public Builder setVersion(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // version is one of the eight required fields, so until this runs build() throws.
        result.hasVersion = true;
        result.version_ = value;
        return this;
      }
      /**
       * <code>required string version = 9;</code>
       */
      public Builder clearVersion() {
        result.hasVersion = false;
        result.version_ = getDefaultInstance().getVersion();
        return this;
      }
      
      // required string network = 10;
      /**
       * <code>required string network = 10;</code>
       */
      public boolean hasNetwork() {
        return result.hasNetwork();
      }
      /**
       * <code>required string network = 10;</code>
       */
      public java.lang.String getNetwork() {
        return result.getNetwork();
      }
      /**
       * <code>required string network = 10;</code>
       */
      public Builder setNetwork(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasNetwork = true;
        result.network_ = value;
        return this;
      }
      /**
       * <code>required string network = 10;</code>
       */
      public Builder clearNetwork() {
        // Clearing network leaves the message unbuildable until it is set again.
        result.hasNetwork = false;
        result.network_ = getDefaultInstance().getNetwork();
        return this;
      }
      
      // required string appversion = 11;
      /**
       * <code>required string appversion = 11;</code>
       *
       * <pre>
       *App版本
       * </pre>
       */
      public boolean hasAppversion() {
        return result.hasAppversion();
      }
      /**
       * <code>required string appversion = 11;</code>
       *
       * <pre>
       *App版本
       * </pre>
       */
      public java.lang.String getAppversion() {
        return result.getAppversion();
      }
      /**
       * <code>required string appversion = 11;</code>
       *
       * <pre>
       *App版本
       * </pre>
       */
      public Builder setAppversion(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // appversion is required; a parse lacking tag 90 fails in buildParsed.
        result.hasAppversion = true;
        result.appversion_ = value;
        return this;
      }
      /**
       * <code>required string appversion = 11;</code>
       *
       * <pre>
       *App版本
       * </pre>
       */
      public Builder clearAppversion() {
        result.hasAppversion = false;
        result.appversion_ = getDefaultInstance().getAppversion();
        return this;
      }
      
      // optional string ext = 12;
      /**
       * <code>optional string ext = 12;</code>
       */
      public boolean hasExt() {
        return result.hasExt();
      }
      /**
       * <code>optional string ext = 12;</code>
       */
      public java.lang.String getExt() {
        return result.getExt();
      }
      /**
       * <code>optional string ext = 12;</code>
       */
      public Builder setExt(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // ext is optional; setting it adds tag 98 to the output.
        result.hasExt = true;
        result.ext_ = value;
        return this;
      }
      /**
       * <code>optional string ext = 12;</code>
       */
      public Builder clearExt() {
        result.hasExt = false;
        result.ext_ = getDefaultInstance().getExt();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.evlavo.uac.protobuf.Activation)
    }
    
    static {
      // The default instance is created first, then internalForceInit makes the outer class run
      // its static block so the descriptors exist before anything here reads them.
      defaultInstance = new Activation(true);
      com.evlavo.uac.protobuf.AppActivation.internalForceInit();
      // initFields is empty, so this only keeps the default set up the same way as other
      // instances.
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.evlavo.uac.protobuf.Activation)
  }
  
  /**
   * Assigned once by the assigner below and returned by Activation.getDescriptor.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_evlavo_uac_protobuf_Activation_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_evlavo_uac_protobuf_Activation_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Null until the static block below has run.
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The file's descriptor in serialized form, split across string literals; the library parses
    // it and nothing here reads it directly.
    java.lang.String[] descriptorData = {
      "\n\023AppActivation.proto\022\027com.evlavo.uac.pro" +
      "tobuf\"\326\001\n\nActivation\022\r\n\005proid\030\001 \002(\t\022\020\n\010d" +
      "eviceid\030\002 \002(\t\022\017\n\007tokenId\030\003 \002(\t\022\022\n\noutlet" +
      "code\030\004 \002(\t\022\014\n\004type\030\005 \002(\t\022\016\n\006custno\030\006 \001(\t" +
      "\022\022\n\nresolution\030\007 \001(\t\022\r\n\005agent\030\010 \001(\t\022\017\n\007v" +
      "ersion\030\t \002(\t\022\017\n\007network\030\n \002(\t\022\022\n\nappver" +
      "sion\030\013 \002(\t\022\013\n\003ext\030\014 \001(\t"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // The library calls this once with the built root; the fields are filled in here before
          // any message can use them.
          descriptor = root;
          internal_static_com_evlavo_uac_protobuf_Activation_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_evlavo_uac_protobuf_Activation_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_evlavo_uac_protobuf_Activation_descriptor,
              new java.lang.String[] { "Proid", "Deviceid", "TokenId", "Outletcode", "Type", "Custno", "Resolution", "Agent", "Version", "Network", "Appversion", "Ext", },
              com.evlavo.uac.protobuf.AppActivation.Activation.class,
              com.evlavo.uac.protobuf.AppActivation.Activation.Builder.class);
          // No extensions need registering, so no registry is returned.
          return null;
        }
      };
    // The empty array means this file depends on no other descriptor files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  /**
   * The body is empty; calling any static method is enough to run this class's static block.
   */
  public static void internalForceInit() {}
  
  // @@protoc_insertion_point(outer_class_scope)
}
