package com.evlavo.uac.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class AppClick {
	private AppClick() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static final class AppClickInfo extends GeneratedMessage {
		// Use AppClickInfo.newBuilder() to construct.
		private AppClickInfo() {
			initFields();
		}

		private AppClickInfo(boolean noInit) {
		}

		private static final AppClickInfo defaultInstance;

		public static AppClickInfo getDefaultInstance() {
			return defaultInstance;
		}

		public AppClickInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return AppClick.internal_static_com_evlavo_uac_protobuf_AppClickInfo_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AppClick.internal_static_com_evlavo_uac_protobuf_AppClickInfo_fieldAccessorTable;
		}

		public static final class ClickInfo extends GeneratedMessage {
			// Use ClickInfo.newBuilder() to construct.
			private ClickInfo() {
				initFields();
			}

			private ClickInfo(boolean noInit) {
			}

			private static final ClickInfo defaultInstance;

			public static ClickInfo getDefaultInstance() {
				return defaultInstance;
			}

			public ClickInfo getDefaultInstanceForType() {
				return defaultInstance;
			}

			public static final Descriptors.Descriptor getDescriptor() {
				return AppClick.internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return AppClick.internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_fieldAccessorTable;
			}

			// required string proid = 1;
			public static final int PROID_FIELD_NUMBER = 1;
			private boolean hasProid;
			private String proid_ = "";

			public boolean hasProid() {
				return hasProid;
			}

			public String getProid() {
				return proid_;
			}

			// required string guid = 2;
			public static final int GUID_FIELD_NUMBER = 2;
			private boolean hasGuid;
			private String guid_ = "";

			public boolean hasGuid() {
				return hasGuid;
			}

			public String getGuid() {
				return guid_;
			}

			// required string uid = 3;
			public static final int UID_FIELD_NUMBER = 3;
			private boolean hasUid;
			private String uid_ = "";

			public boolean hasUid() {
				return hasUid;
			}

			public String getUid() {
				return uid_;
			}

			// required string pageid = 4;
			public static final int PAGEID_FIELD_NUMBER = 4;
			private boolean hasPageid;
			private String pageid_ = "";

			public boolean hasPageid() {
				return hasPageid;
			}

			public String getPageid() {
				return pageid_;
			}

			// required string plevel = 5;
			public static final int PLEVEL_FIELD_NUMBER = 5;
			private boolean hasPlevel;
			private String plevel_ = "";

			public boolean hasPlevel() {
				return hasPlevel;
			}

			public String getPlevel() {
				return plevel_;
			}

			// required string click = 6;
			public static final int CLICK_FIELD_NUMBER = 6;
			private boolean hasClick;
			private String click_ = "";

			public boolean hasClick() {
				return hasClick;
			}

			public String getClick() {
				return click_;
			}

			// required string tag = 7;
			public static final int TAG_FIELD_NUMBER = 7;
			private boolean hasTag;
			private String tag_ = "";

			public boolean hasTag() {
				return hasTag;
			}

			public String getTag() {
				return tag_;
			}

			// required string url = 8;
			public static final int URL_FIELD_NUMBER = 8;
			private boolean hasUrl;
			private String url_ = "";

			public boolean hasUrl() {
				return hasUrl;
			}

			public String getUrl() {
				return url_;
			}

			// optional string reqIp = 9;
			public static final int REQIP_FIELD_NUMBER = 9;
			private boolean hasReqIp;
			private String reqIp_ = "";

			public boolean hasReqIp() {
				return hasReqIp;
			}

			public String getReqIp() {
				return reqIp_;
			}

			// required uint64 ts = 10;
			public static final int TS_FIELD_NUMBER = 10;
			private boolean hasTs;
			private long ts_ = 0L;

			public boolean hasTs() {
				return hasTs;
			}

			public long getTs() {
				return ts_;
			}

			// optional string ext1 = 11;
			public static final int EXT1_FIELD_NUMBER = 11;
			private boolean hasExt1;
			private String ext1_ = "";

			public boolean hasExt1() {
				return hasExt1;
			}

			public String getExt1() {
				return ext1_;
			}

			// optional string ext2 = 12;
			public static final int EXT2_FIELD_NUMBER = 12;
			private boolean hasExt2;
			private String ext2_ = "";

			public boolean hasExt2() {
				return hasExt2;
			}

			public String getExt2() {
				return ext2_;
			}

			// optional string ext3 = 13;
			public static final int EXT3_FIELD_NUMBER = 13;
			private boolean hasExt3;
			private String ext3_ = "";

			public boolean hasExt3() {
				return hasExt3;
			}

			public String getExt3() {
				return ext3_;
			}

			// optional string appver = 14;
			public static final int APPVER_FIELD_NUMBER = 14;
			private boolean hasAppver;
			private String appver_ = "";

			public boolean hasAppver() {
				return hasAppver;
			}

			public String getAppver() {
				return appver_;
			}

			private void initFields() {
			}

			public final boolean isInitialized() {
				if (!hasProid)
					return false;
				if (!hasGuid)
					return false;
				if (!hasUid)
					return false;
				if (!hasPageid)
					return false;
				if (!hasPlevel)
					return false;
				if (!hasClick)
					return false;
				if (!hasTag)
					return false;
				if (!hasUrl)
					return false;
				if (!hasTs)
					return false;
				return true;
			}

			public void writeTo(CodedOutputStream output) throws IOException {
				getSerializedSize();
				if (hasProid()) {
					output.writeString(1, getProid());
				}
				if (hasGuid()) {
					output.writeString(2, getGuid());
				}
				if (hasUid()) {
					output.writeString(3, getUid());
				}
				if (hasPageid()) {
					output.writeString(4, getPageid());
				}
				if (hasPlevel()) {
					output.writeString(5, getPlevel());
				}
				if (hasClick()) {
					output.writeString(6, getClick());
				}
				if (hasTag()) {
					output.writeString(7, getTag());
				}
				if (hasUrl()) {
					output.writeString(8, getUrl());
				}
				if (hasReqIp()) {
					output.writeString(9, getReqIp());
				}
				if (hasTs()) {
					output.writeUInt64(10, getTs());
				}
				if (hasExt1()) {
					output.writeString(11, getExt1());
				}
				if (hasExt2()) {
					output.writeString(12, getExt2());
				}
				if (hasExt3()) {
					output.writeString(13, getExt3());
				}
				if (hasAppver()) {
					output.writeString(14, getAppver());
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1)
					return size;

				size = 0;
				if (hasProid()) {
					size += CodedOutputStream.computeStringSize(1, getProid());
				}
				if (hasGuid()) {
					size += CodedOutputStream.computeStringSize(2, getGuid());
				}
				if (hasUid()) {
					size += CodedOutputStream.computeStringSize(3, getUid());
				}
				if (hasPageid()) {
					size += CodedOutputStream.computeStringSize(4, getPageid());
				}
				if (hasPlevel()) {
					size += CodedOutputStream.computeStringSize(5, getPlevel());
				}
				if (hasClick()) {
					size += CodedOutputStream.computeStringSize(6, getClick());
				}
				if (hasTag()) {
					size += CodedOutputStream.computeStringSize(7, getTag());
				}
				if (hasUrl()) {
					size += CodedOutputStream.computeStringSize(8, getUrl());
				}
				if (hasReqIp()) {
					size += CodedOutputStream.computeStringSize(9, getReqIp());
				}
				if (hasTs()) {
					size += CodedOutputStream.computeUInt64Size(10, getTs());
				}
				if (hasExt1()) {
					size += CodedOutputStream.computeStringSize(11, getExt1());
				}
				if (hasExt2()) {
					size += CodedOutputStream.computeStringSize(12, getExt2());
				}
				if (hasExt3()) {
					size += CodedOutputStream.computeStringSize(13, getExt3());
				}
				if (hasAppver()) {
					size += CodedOutputStream.computeStringSize(14, getAppver());
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			public static ClickInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
				return newBuilder().mergeFrom(data).buildParsed();
			}

			public static ClickInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
			}

			public static ClickInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
				return newBuilder().mergeFrom(data).buildParsed();
			}

			public static ClickInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
			}

			public static ClickInfo parseFrom(InputStream input) throws IOException {
				return newBuilder().mergeFrom(input).buildParsed();
			}

			public static ClickInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
			}

			public static ClickInfo parseDelimitedFrom(InputStream input) throws IOException {
				Builder builder = newBuilder();
				if (builder.mergeDelimitedFrom(input)) {
					return builder.buildParsed();
				} else {
					return null;
				}
			}

			public static ClickInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				Builder builder = newBuilder();
				if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
					return builder.buildParsed();
				} else {
					return null;
				}
			}

			public static ClickInfo parseFrom(CodedInputStream input) throws IOException {
				return newBuilder().mergeFrom(input).buildParsed();
			}

			public static ClickInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
			}

			public static Builder newBuilder() {
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(ClickInfo prototype) {
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> {
				private ClickInfo result;

				// Construct using AppClick.AppClickInfo.ClickInfo.newBuilder()
				private Builder() {
				}

				private static Builder create() {
					Builder builder = new Builder();
					builder.result = new ClickInfo();
					return builder;
				}

				protected ClickInfo internalGetResult() {
					return result;
				}

				public Builder clear() {
					if (result == null) {
						throw new IllegalStateException("Cannot call clear() after build().");
					}
					result = new ClickInfo();
					return this;
				}

				public Builder clone() {
					return create().mergeFrom(result);
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return ClickInfo.getDescriptor();
				}

				public ClickInfo getDefaultInstanceForType() {
					return ClickInfo.getDefaultInstance();
				}

				public boolean isInitialized() {
					return result.isInitialized();
				}

				public ClickInfo build() {
					if (result != null && !isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return buildPartial();
				}

				private ClickInfo buildParsed() throws InvalidProtocolBufferException {
					if (!isInitialized()) {
						throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
					}
					return buildPartial();
				}

				public ClickInfo buildPartial() {
					if (result == null) {
						throw new IllegalStateException("build() has already been called on this Builder.");
					}
					ClickInfo returnMe = result;
					result = null;
					return returnMe;
				}

				public Builder mergeFrom(Message other) {
					if (other instanceof ClickInfo) {
						return mergeFrom((ClickInfo) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(ClickInfo other) {
					if (other == ClickInfo.getDefaultInstance())
						return this;
					if (other.hasProid()) {
						setProid(other.getProid());
					}
					if (other.hasGuid()) {
						setGuid(other.getGuid());
					}
					if (other.hasUid()) {
						setUid(other.getUid());
					}
					if (other.hasPageid()) {
						setPageid(other.getPageid());
					}
					if (other.hasPlevel()) {
						setPlevel(other.getPlevel());
					}
					if (other.hasClick()) {
						setClick(other.getClick());
					}
					if (other.hasTag()) {
						setTag(other.getTag());
					}
					if (other.hasUrl()) {
						setUrl(other.getUrl());
					}
					if (other.hasReqIp()) {
						setReqIp(other.getReqIp());
					}
					if (other.hasTs()) {
						setTs(other.getTs());
					}
					if (other.hasExt1()) {
						setExt1(other.getExt1());
					}
					if (other.hasExt2()) {
						setExt2(other.getExt2());
					}
					if (other.hasExt3()) {
						setExt3(other.getExt3());
					}
					if (other.hasAppver()) {
						setAppver(other.getAppver());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
						throws IOException {
					UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
					while (true) {
						int tag = input.readTag();
						switch (tag) {
						case 0:
							this.setUnknownFields(unknownFields.build());
							return this;
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
						case 10: {
							setProid(input.readString());
							break;
						}
						case 18: {
							setGuid(input.readString());
							break;
						}
						case 26: {
							setUid(input.readString());
							break;
						}
						case 34: {
							setPageid(input.readString());
							break;
						}
						case 42: {
							setPlevel(input.readString());
							break;
						}
						case 50: {
							setClick(input.readString());
							break;
						}
						case 58: {
							setTag(input.readString());
							break;
						}
						case 66: {
							setUrl(input.readString());
							break;
						}
						case 74: {
							setReqIp(input.readString());
							break;
						}
						case 80: {
							setTs(input.readUInt64());
							break;
						}
						case 90: {
							setExt1(input.readString());
							break;
						}
						case 98: {
							setExt2(input.readString());
							break;
						}
						case 106: {
							setExt3(input.readString());
							break;
						}
						case 114: {
							setAppver(input.readString());
							break;
						}
						}
					}
				}

				// required string proid = 1;
				public boolean hasProid() {
					return result.hasProid();
				}

				public String getProid() {
					return result.getProid();
				}

				public Builder setProid(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasProid = true;
					result.proid_ = value;
					return this;
				}

				public Builder clearProid() {
					result.hasProid = false;
					result.proid_ = getDefaultInstance().getProid();
					return this;
				}

				// required string guid = 2;
				public boolean hasGuid() {
					return result.hasGuid();
				}

				public String getGuid() {
					return result.getGuid();
				}

				public Builder setGuid(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasGuid = true;
					result.guid_ = value;
					return this;
				}

				public Builder clearGuid() {
					result.hasGuid = false;
					result.guid_ = getDefaultInstance().getGuid();
					return this;
				}

				// required string uid = 3;
				public boolean hasUid() {
					return result.hasUid();
				}

				public String getUid() {
					return result.getUid();
				}

				public Builder setUid(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasUid = true;
					result.uid_ = value;
					return this;
				}

				public Builder clearUid() {
					result.hasUid = false;
					result.uid_ = getDefaultInstance().getUid();
					return this;
				}

				// required string pageid = 4;
				public boolean hasPageid() {
					return result.hasPageid();
				}

				public String getPageid() {
					return result.getPageid();
				}

				public Builder setPageid(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasPageid = true;
					result.pageid_ = value;
					return this;
				}

				public Builder clearPageid() {
					result.hasPageid = false;
					result.pageid_ = getDefaultInstance().getPageid();
					return this;
				}

				// required string plevel = 5;
				public boolean hasPlevel() {
					return result.hasPlevel();
				}

				public String getPlevel() {
					return result.getPlevel();
				}

				public Builder setPlevel(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasPlevel = true;
					result.plevel_ = value;
					return this;
				}

				public Builder clearPlevel() {
					result.hasPlevel = false;
					result.plevel_ = getDefaultInstance().getPlevel();
					return this;
				}

				// required string click = 6;
				public boolean hasClick() {
					return result.hasClick();
				}

				public String getClick() {
					return result.getClick();
				}

				public Builder setClick(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasClick = true;
					result.click_ = value;
					return this;
				}

				public Builder clearClick() {
					result.hasClick = false;
					result.click_ = getDefaultInstance().getClick();
					return this;
				}

				// required string tag = 7;
				public boolean hasTag() {
					return result.hasTag();
				}

				public String getTag() {
					return result.getTag();
				}

				public Builder setTag(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasTag = true;
					result.tag_ = value;
					return this;
				}

				public Builder clearTag() {
					result.hasTag = false;
					result.tag_ = getDefaultInstance().getTag();
					return this;
				}

				// required string url = 8;
				public boolean hasUrl() {
					return result.hasUrl();
				}

				public String getUrl() {
					return result.getUrl();
				}

				public Builder setUrl(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasUrl = true;
					result.url_ = value;
					return this;
				}

				public Builder clearUrl() {
					result.hasUrl = false;
					result.url_ = getDefaultInstance().getUrl();
					return this;
				}

				// optional string reqIp = 9;
				public boolean hasReqIp() {
					return result.hasReqIp();
				}

				public String getReqIp() {
					return result.getReqIp();
				}

				public Builder setReqIp(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasReqIp = true;
					result.reqIp_ = value;
					return this;
				}

				public Builder clearReqIp() {
					result.hasReqIp = false;
					result.reqIp_ = getDefaultInstance().getReqIp();
					return this;
				}

				// required uint64 ts = 10;
				public boolean hasTs() {
					return result.hasTs();
				}

				public long getTs() {
					return result.getTs();
				}

				public Builder setTs(long value) {
					result.hasTs = true;
					result.ts_ = value;
					return this;
				}

				public Builder clearTs() {
					result.hasTs = false;
					result.ts_ = 0L;
					return this;
				}

				// optional string ext1 = 11;
				public boolean hasExt1() {
					return result.hasExt1();
				}

				public String getExt1() {
					return result.getExt1();
				}

				public Builder setExt1(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasExt1 = true;
					result.ext1_ = value;
					return this;
				}

				public Builder clearExt1() {
					result.hasExt1 = false;
					result.ext1_ = getDefaultInstance().getExt1();
					return this;
				}

				// optional string ext2 = 12;
				public boolean hasExt2() {
					return result.hasExt2();
				}

				public String getExt2() {
					return result.getExt2();
				}

				public Builder setExt2(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasExt2 = true;
					result.ext2_ = value;
					return this;
				}

				public Builder clearExt2() {
					result.hasExt2 = false;
					result.ext2_ = getDefaultInstance().getExt2();
					return this;
				}

				// optional string ext3 = 13;
				public boolean hasExt3() {
					return result.hasExt3();
				}

				public String getExt3() {
					return result.getExt3();
				}

				public Builder setExt3(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasExt3 = true;
					result.ext3_ = value;
					return this;
				}

				public Builder clearExt3() {
					result.hasExt3 = false;
					result.ext3_ = getDefaultInstance().getExt3();
					return this;
				}

				// optional string appver = 14;
				public boolean hasAppver() {
					return result.hasAppver();
				}

				public String getAppver() {
					return result.getAppver();
				}

				public Builder setAppver(String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					result.hasAppver = true;
					result.appver_ = value;
					return this;
				}

				public Builder clearAppver() {
					result.hasAppver = false;
					result.appver_ = getDefaultInstance().getAppver();
					return this;
				}
			}

			static {
				defaultInstance = new ClickInfo(true);
				AppClick.internalForceInit();
				defaultInstance.initFields();
			}
		}

		// repeated .com.evlavo.uac.protobuf.AppClickInfo.ClickInfo clickInfoList
		// = 1;
		public static final int CLICKINFOLIST_FIELD_NUMBER = 1;
		private java.util.List<ClickInfo> clickInfoList_ = java.util.Collections.emptyList();

		public java.util.List<ClickInfo> getClickInfoListList() {
			return clickInfoList_;
		}

		public int getClickInfoListCount() {
			return clickInfoList_.size();
		}

		public ClickInfo getClickInfoList(int index) {
			return clickInfoList_.get(index);
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			for (ClickInfo element : getClickInfoListList()) {
				if (!element.isInitialized())
					return false;
			}
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (ClickInfo element : getClickInfoListList()) {
				output.writeMessage(1, element);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			for (ClickInfo element : getClickInfoListList()) {
				size += CodedOutputStream.computeMessageSize(1, element);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static AppClickInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static AppClickInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
		}

		public static AppClickInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static AppClickInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
		}

		public static AppClickInfo parseFrom(InputStream input) throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static AppClickInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
		}

		public static AppClickInfo parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static AppClickInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static AppClickInfo parseFrom(CodedInputStream input) throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static AppClickInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(AppClickInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> {
			private AppClickInfo result;

			// Construct using AppClick.AppClickInfo.newBuilder()
			private Builder() {
			}

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new AppClickInfo();
				return builder;
			}

			protected AppClickInfo internalGetResult() {
				return result;
			}

			public Builder clear() {
				if (result == null) {
					throw new IllegalStateException("Cannot call clear() after build().");
				}
				result = new AppClickInfo();
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(result);
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return AppClickInfo.getDescriptor();
			}

			public AppClickInfo getDefaultInstanceForType() {
				return AppClickInfo.getDefaultInstance();
			}

			public boolean isInitialized() {
				return result.isInitialized();
			}

			public AppClickInfo build() {
				if (result != null && !isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}

			private AppClickInfo buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) {
					throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				}
				return buildPartial();
			}

			public AppClickInfo buildPartial() {
				if (result == null) {
					throw new IllegalStateException("build() has already been called on this Builder.");
				}
				if (result.clickInfoList_ != java.util.Collections.EMPTY_LIST) {
					result.clickInfoList_ = java.util.Collections.unmodifiableList(result.clickInfoList_);
				}
				AppClickInfo returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof AppClickInfo) {
					return mergeFrom((AppClickInfo) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(AppClickInfo other) {
				if (other == AppClickInfo.getDefaultInstance())
					return this;
				if (!other.clickInfoList_.isEmpty()) {
					if (result.clickInfoList_.isEmpty()) {
						result.clickInfoList_ = new java.util.ArrayList<ClickInfo>();
					}
					result.clickInfoList_.addAll(other.clickInfoList_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					case 10: {
						ClickInfo.Builder subBuilder = ClickInfo.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addClickInfoList(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			// repeated .com.evlavo.uac.protobuf.AppClickInfo.ClickInfo
			// clickInfoList = 1;
			public java.util.List<ClickInfo> getClickInfoListList() {
				return java.util.Collections.unmodifiableList(result.clickInfoList_);
			}

			public int getClickInfoListCount() {
				return result.getClickInfoListCount();
			}

			public ClickInfo getClickInfoList(int index) {
				return result.getClickInfoList(index);
			}

			public Builder setClickInfoList(int index, ClickInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.clickInfoList_.set(index, value);
				return this;
			}

			public Builder setClickInfoList(int index, ClickInfo.Builder builderForValue) {
				result.clickInfoList_.set(index, builderForValue.build());
				return this;
			}

			public Builder addClickInfoList(ClickInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				if (result.clickInfoList_.isEmpty()) {
					result.clickInfoList_ = new java.util.ArrayList<ClickInfo>();
				}
				result.clickInfoList_.add(value);
				return this;
			}

			public Builder addClickInfoList(ClickInfo.Builder builderForValue) {
				if (result.clickInfoList_.isEmpty()) {
					result.clickInfoList_ = new java.util.ArrayList<ClickInfo>();
				}
				result.clickInfoList_.add(builderForValue.build());
				return this;
			}

			public Builder addAllClickInfoList(Iterable<? extends ClickInfo> values) {
				if (result.clickInfoList_.isEmpty()) {
					result.clickInfoList_ = new java.util.ArrayList<ClickInfo>();
				}
				super.addAll(values, result.clickInfoList_);
				return this;
			}

			public Builder clearClickInfoList() {
				result.clickInfoList_ = java.util.Collections.emptyList();
				return this;
			}
		}

		static {
			defaultInstance = new AppClickInfo(true);
			AppClick.internalForceInit();
			defaultInstance.initFields();
		}
	}

	private static Descriptors.Descriptor internal_static_com_evlavo_uac_protobuf_AppClickInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_evlavo_uac_protobuf_AppClickInfo_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = {
				"\n" + "\u000eAppClick.proto\u0012\u0017com.howbuy.uac.protobuf" + "\"\u00ac\u0002\n\f"
						+ "AppClickInfo\u0012F\n" + "\r"
						+ "clickInfoList\u0018\u0001 \u0003(\u000b2/.com.howbuy." + "uac.protobuf."
						+ "AppClickInfo.ClickInfo\u001a\u00d3\u0001\n"
						+ "\tClickInfo\u0012\r\n" + "\u0005proid\u0018\u0001 "
						+ "\u0002(\t\u0012\f\n" + "\u0004guid\u0018\u0002 "
						+ "\u0002(\t\u0012\u000b\n" + "\u0003uid\u0018\u0003 "
						+ "\u0002(\t\u0012\u000e\n" + "\u0006pageid\u0018\u0004 "
						+ "\u0002(\t\u0012\u000e\n" + "\u0006plevel\u0018\u0005 "
						+ "\u0002(\t\u0012\r\n" + "\u0005click\u0018\u0006 "
						+ "\u0002(\t\u0012\u000b\n" + "\u0003tag\u0018\u0007 "
						+ "\u0002(\t\u0012\u000b\n" + "\u0003url\u0018\b "
						+ "\u0002(\t\u0012\r\n" + "\u0005reqIp\u0018\t " + "\u0001(\t\u0012\n\n"
						+ "\u0002ts\u0018\n " + "\u0002(\u0004\u0012\f\n"
						+ "\u0004ext1\u0018\u000b " + "\u0001(\t\u0012\f\n" + "\u0004ext2\u0018\f "
						+ "\u0001(\t\u0012\f\n" + "\u0004ext3\u0018\r "
						+ "\u0001(\t\u0012\u000e\n" + "\u0006appver\u0018\u000e " + "\u0001(\t" };
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_evlavo_uac_protobuf_AppClickInfo_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				internal_static_com_evlavo_uac_protobuf_AppClickInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_evlavo_uac_protobuf_AppClickInfo_descriptor, new String[] {
								"ClickInfoList", }, AppClickInfo.class, AppClickInfo.Builder.class);
				internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_descriptor = internal_static_com_evlavo_uac_protobuf_AppClickInfo_descriptor
						.getNestedTypes().get(0);
				internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_evlavo_uac_protobuf_AppClickInfo_ClickInfo_descriptor,
						new String[] { "Proid", "Guid", "Uid", "Pageid", "Plevel", "Click", "Tag", "Url", "ReqIp",
								"Ts", "Ext1", "Ext2", "Ext3", "Appver", }, AppClickInfo.ClickInfo.class,
						AppClickInfo.ClickInfo.Builder.class);
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
	}

	public static void internalForceInit() {
	}
}
