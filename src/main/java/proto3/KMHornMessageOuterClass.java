package proto3;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class KMHornMessageOuterClass {
    private KMHornMessageOuterClass() {}

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface KMHornMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @return The id.
         */
        long getId();

        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @return The action.
         */
        String getAction();
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @return The bytes for action.
         */
        ByteString
        getActionBytes();

        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @return The type.
         */
        String getType();
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @return The bytes for type.
         */
        ByteString
        getTypeBytes();

        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @return The content.
         */
        String getContent();
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @return The bytes for content.
         */
        ByteString
        getContentBytes();

        /**
         * <pre>
         * 消息状态
         * </pre>
         *
         * <code>int32 status = 5;</code>
         * @return The status.
         */
        int getStatus();

        /**
         * <pre>
         *创建时间
         * </pre>
         *
         * <code>int64 createTime = 6;</code>
         * @return The createTime.
         */
        long getCreateTime();

        /**
         * <pre>
         *创建平台
         * </pre>
         *
         * <code>int32 platform = 7;</code>
         * @return The platform.
         */
        int getPlatform();

        /**
         * <pre>
         *版本号
         * </pre>
         *
         * <code>int32 version = 8;</code>
         * @return The version.
         */
        int getVersion();

        /**
         * <pre>
         *产品线id
         * </pre>
         *
         * <code>int32 productlineid = 9;</code>
         * @return The productlineid.
         */
        int getProductlineid();

        /**
         * <pre>
         *持续时间
         * </pre>
         *
         * <code>int32 duration = 10;</code>
         * @return The duration.
         */
        int getDuration();

        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @return The color.
         */
        String getColor();
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @return The bytes for color.
         */
        ByteString
        getColorBytes();

        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @return The url.
         */
        String getUrl();
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @return The bytes for url.
         */
        ByteString
        getUrlBytes();

        /**
         * <pre>
         *系统消息来源用户id
         * </pre>
         *
         * <code>int64 from_user_id = 13;</code>
         * @return The fromUserId.
         */
        long getFromUserId();

        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @return The fromUserName.
         */
        String getFromUserName();
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @return The bytes for fromUserName.
         */
        ByteString
        getFromUserNameBytes();

        /**
         * <pre>
         *是否是官网用户
         * </pre>
         *
         * <code>int32 if_offical = 15;</code>
         * @return The ifOffical.
         */
        int getIfOffical();

        /**
         * <pre>
         * 大喇叭顶部显示持续时间
         * </pre>
         *
         * <code>int32 top_duration = 16;</code>
         * @return The topDuration.
         */
        int getTopDuration();
    }
    /**
     * <pre>
     *系统大喇叭消息
     * </pre>
     */
    public  static final class KMHornMessage extends
            GeneratedMessageLite<KMHornMessage, KMHornMessage.Builder> implements
            KMHornMessageOrBuilder {
        private KMHornMessage() {
            action_ = "";
            type_ = "";
            content_ = "";
            color_ = "";
            url_ = "";
            fromUserName_ = "";
        }
        public static final int ID_FIELD_NUMBER = 1;
        private long id_;
        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @return The id.
         */
        @Override
        public long getId() {
            return id_;
        }
        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @param value The id to set.
         */
        private void setId(long value) {

            id_ = value;
        }
        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         */
        private void clearId() {

            id_ = 0L;
        }

        public static final int ACTION_FIELD_NUMBER = 2;
        private String action_;
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @return The action.
         */
        @Override
        public String getAction() {
            return action_;
        }
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @return The bytes for action.
         */
        @Override
        public ByteString
        getActionBytes() {
            return ByteString.copyFromUtf8(action_);
        }
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @param value The action to set.
         */
        private void setAction(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            action_ = value;
        }
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         */
        private void clearAction() {

            action_ = getDefaultInstance().getAction();
        }
        /**
         * <pre>
         *动作
         * </pre>
         *
         * <code>string action = 2;</code>
         * @param value The bytes for action to set.
         */
        private void setActionBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            action_ = value.toStringUtf8();

        }

        public static final int TYPE_FIELD_NUMBER = 3;
        private String type_;
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @return The type.
         */
        @Override
        public String getType() {
            return type_;
        }
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @return The bytes for type.
         */
        @Override
        public ByteString
        getTypeBytes() {
            return ByteString.copyFromUtf8(type_);
        }
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @param value The type to set.
         */
        private void setType(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            type_ = value;
        }
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         */
        private void clearType() {

            type_ = getDefaultInstance().getType();
        }
        /**
         * <pre>
         *系统消息类型
         * </pre>
         *
         * <code>string type = 3;</code>
         * @param value The bytes for type to set.
         */
        private void setTypeBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            type_ = value.toStringUtf8();

        }

        public static final int CONTENT_FIELD_NUMBER = 4;
        private String content_;
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @return The content.
         */
        @Override
        public String getContent() {
            return content_;
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @return The bytes for content.
         */
        @Override
        public ByteString
        getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @param value The content to set.
         */
        private void setContent(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            content_ = value;
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         */
        private void clearContent() {

            content_ = getDefaultInstance().getContent();
        }
        /**
         * <pre>
         *消息内容
         * </pre>
         *
         * <code>string content = 4;</code>
         * @param value The bytes for content to set.
         */
        private void setContentBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();

        }

        public static final int STATUS_FIELD_NUMBER = 5;
        private int status_;
        /**
         * <pre>
         * 消息状态
         * </pre>
         *
         * <code>int32 status = 5;</code>
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }
        /**
         * <pre>
         * 消息状态
         * </pre>
         *
         * <code>int32 status = 5;</code>
         * @param value The status to set.
         */
        private void setStatus(int value) {

            status_ = value;
        }
        /**
         * <pre>
         * 消息状态
         * </pre>
         *
         * <code>int32 status = 5;</code>
         */
        private void clearStatus() {

            status_ = 0;
        }

        public static final int CREATE_TIME_FIELD_NUMBER = 6;
        private long createTime_;
        /**
         * <pre>
         *创建时间
         * </pre>
         *
         * <code>int64 createTime = 6;</code>
         * @return The createTime.
         */
        @Override
        public long getCreateTime() {
            return createTime_;
        }
        /**
         * <pre>
         *创建时间
         * </pre>
         *
         * <code>int64 createTime = 6;</code>
         * @param value The createTime to set.
         */
        private void setCreateTime(long value) {

            createTime_ = value;
        }
        /**
         * <pre>
         *创建时间
         * </pre>
         *
         * <code>int64 createTime = 6;</code>
         */
        private void clearCreateTime() {

            createTime_ = 0L;
        }

        public static final int PLATFORM_FIELD_NUMBER = 7;
        private int platform_;
        /**
         * <pre>
         *创建平台
         * </pre>
         *
         * <code>int32 platform = 7;</code>
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }
        /**
         * <pre>
         *创建平台
         * </pre>
         *
         * <code>int32 platform = 7;</code>
         * @param value The platform to set.
         */
        private void setPlatform(int value) {

            platform_ = value;
        }
        /**
         * <pre>
         *创建平台
         * </pre>
         *
         * <code>int32 platform = 7;</code>
         */
        private void clearPlatform() {

            platform_ = 0;
        }

        public static final int VERSION_FIELD_NUMBER = 8;
        private int version_;
        /**
         * <pre>
         *版本号
         * </pre>
         *
         * <code>int32 version = 8;</code>
         * @return The version.
         */
        @Override
        public int getVersion() {
            return version_;
        }
        /**
         * <pre>
         *版本号
         * </pre>
         *
         * <code>int32 version = 8;</code>
         * @param value The version to set.
         */
        private void setVersion(int value) {

            version_ = value;
        }
        /**
         * <pre>
         *版本号
         * </pre>
         *
         * <code>int32 version = 8;</code>
         */
        private void clearVersion() {

            version_ = 0;
        }

        public static final int PRODUCTLINEID_FIELD_NUMBER = 9;
        private int productlineid_;
        /**
         * <pre>
         *产品线id
         * </pre>
         *
         * <code>int32 productlineid = 9;</code>
         * @return The productlineid.
         */
        @Override
        public int getProductlineid() {
            return productlineid_;
        }
        /**
         * <pre>
         *产品线id
         * </pre>
         *
         * <code>int32 productlineid = 9;</code>
         * @param value The productlineid to set.
         */
        private void setProductlineid(int value) {

            productlineid_ = value;
        }
        /**
         * <pre>
         *产品线id
         * </pre>
         *
         * <code>int32 productlineid = 9;</code>
         */
        private void clearProductlineid() {

            productlineid_ = 0;
        }

        public static final int DURATION_FIELD_NUMBER = 10;
        private int duration_;
        /**
         * <pre>
         *持续时间
         * </pre>
         *
         * <code>int32 duration = 10;</code>
         * @return The duration.
         */
        @Override
        public int getDuration() {
            return duration_;
        }
        /**
         * <pre>
         *持续时间
         * </pre>
         *
         * <code>int32 duration = 10;</code>
         * @param value The duration to set.
         */
        private void setDuration(int value) {

            duration_ = value;
        }
        /**
         * <pre>
         *持续时间
         * </pre>
         *
         * <code>int32 duration = 10;</code>
         */
        private void clearDuration() {

            duration_ = 0;
        }

        public static final int COLOR_FIELD_NUMBER = 11;
        private String color_;
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @return The color.
         */
        @Override
        public String getColor() {
            return color_;
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @return The bytes for color.
         */
        @Override
        public ByteString
        getColorBytes() {
            return ByteString.copyFromUtf8(color_);
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @param value The color to set.
         */
        private void setColor(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            color_ = value;
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         */
        private void clearColor() {

            color_ = getDefaultInstance().getColor();
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 11;</code>
         * @param value The bytes for color to set.
         */
        private void setColorBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            color_ = value.toStringUtf8();

        }

        public static final int URL_FIELD_NUMBER = 12;
        private String url_;
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @return The url.
         */
        @Override
        public String getUrl() {
            return url_;
        }
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @return The bytes for url.
         */
        @Override
        public ByteString
        getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @param value The url to set.
         */
        private void setUrl(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            url_ = value;
        }
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         */
        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }
        /**
         * <pre>
         *链接地址
         * </pre>
         *
         * <code>string url = 12;</code>
         * @param value The bytes for url to set.
         */
        private void setUrlBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();

        }

        public static final int FROM_USER_ID_FIELD_NUMBER = 13;
        private long fromUserId_;
        /**
         * <pre>
         *系统消息来源用户id
         * </pre>
         *
         * <code>int64 from_user_id = 13;</code>
         * @return The fromUserId.
         */
        @Override
        public long getFromUserId() {
            return fromUserId_;
        }
        /**
         * <pre>
         *系统消息来源用户id
         * </pre>
         *
         * <code>int64 from_user_id = 13;</code>
         * @param value The fromUserId to set.
         */
        private void setFromUserId(long value) {

            fromUserId_ = value;
        }
        /**
         * <pre>
         *系统消息来源用户id
         * </pre>
         *
         * <code>int64 from_user_id = 13;</code>
         */
        private void clearFromUserId() {

            fromUserId_ = 0L;
        }

        public static final int FROM_USER_NAME_FIELD_NUMBER = 14;
        private String fromUserName_;
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @return The fromUserName.
         */
        @Override
        public String getFromUserName() {
            return fromUserName_;
        }
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @return The bytes for fromUserName.
         */
        @Override
        public ByteString
        getFromUserNameBytes() {
            return ByteString.copyFromUtf8(fromUserName_);
        }
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @param value The fromUserName to set.
         */
        private void setFromUserName(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            fromUserName_ = value;
        }
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         */
        private void clearFromUserName() {

            fromUserName_ = getDefaultInstance().getFromUserName();
        }
        /**
         * <pre>
         *系统消息来源用户名
         * </pre>
         *
         * <code>string from_user_name = 14;</code>
         * @param value The bytes for fromUserName to set.
         */
        private void setFromUserNameBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            fromUserName_ = value.toStringUtf8();

        }

        public static final int IF_OFFICAL_FIELD_NUMBER = 15;
        private int ifOffical_;
        /**
         * <pre>
         *是否是官网用户
         * </pre>
         *
         * <code>int32 if_offical = 15;</code>
         * @return The ifOffical.
         */
        @Override
        public int getIfOffical() {
            return ifOffical_;
        }
        /**
         * <pre>
         *是否是官网用户
         * </pre>
         *
         * <code>int32 if_offical = 15;</code>
         * @param value The ifOffical to set.
         */
        private void setIfOffical(int value) {

            ifOffical_ = value;
        }
        /**
         * <pre>
         *是否是官网用户
         * </pre>
         *
         * <code>int32 if_offical = 15;</code>
         */
        private void clearIfOffical() {

            ifOffical_ = 0;
        }

        public static final int TOP_DURATION_FIELD_NUMBER = 16;
        private int topDuration_;
        /**
         * <pre>
         * 大喇叭顶部显示持续时间
         * </pre>
         *
         * <code>int32 top_duration = 16;</code>
         * @return The topDuration.
         */
        @Override
        public int getTopDuration() {
            return topDuration_;
        }
        /**
         * <pre>
         * 大喇叭顶部显示持续时间
         * </pre>
         *
         * <code>int32 top_duration = 16;</code>
         * @param value The topDuration to set.
         */
        private void setTopDuration(int value) {

            topDuration_ = value;
        }
        /**
         * <pre>
         * 大喇叭顶部显示持续时间
         * </pre>
         *
         * <code>int32 top_duration = 16;</code>
         */
        private void clearTopDuration() {

            topDuration_ = 0;
        }

        public static KMHornMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static KMHornMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KMHornMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static KMHornMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KMHornMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static KMHornMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KMHornMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static KMHornMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KMHornMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KMHornMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KMHornMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static KMHornMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(KMHornMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         *系统大喇叭消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        KMHornMessage, Builder> implements
                KMHornMessageOrBuilder {
            // Construct using
            // proto3.KMHornMessageOuterClass.KMHornMessage.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @return The id.
             */
            @Override
            public long getId() {
                return instance.getId();
            }
            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @param value The id to set.
             * @return This builder for chaining.
             */
            public Builder setId(long value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <pre>
             *动作
             * </pre>
             *
             * <code>string action = 2;</code>
             * @return The action.
             */
            @Override
            public String getAction() {
                return instance.getAction();
            }
            /**
             * <pre>
             *动作
             * </pre>
             *
             * <code>string action = 2;</code>
             * @return The bytes for action.
             */
            @Override
            public ByteString
            getActionBytes() {
                return instance.getActionBytes();
            }
            /**
             * <pre>
             *动作
             * </pre>
             *
             * <code>string action = 2;</code>
             * @param value The action to set.
             * @return This builder for chaining.
             */
            public Builder setAction(
                    String value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }
            /**
             * <pre>
             *动作
             * </pre>
             *
             * <code>string action = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAction() {
                copyOnWrite();
                instance.clearAction();
                return this;
            }
            /**
             * <pre>
             *动作
             * </pre>
             *
             * <code>string action = 2;</code>
             * @param value The bytes for action to set.
             * @return This builder for chaining.
             */
            public Builder setActionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setActionBytes(value);
                return this;
            }

            /**
             * <pre>
             *系统消息类型
             * </pre>
             *
             * <code>string type = 3;</code>
             * @return The type.
             */
            @Override
            public String getType() {
                return instance.getType();
            }
            /**
             * <pre>
             *系统消息类型
             * </pre>
             *
             * <code>string type = 3;</code>
             * @return The bytes for type.
             */
            @Override
            public ByteString
            getTypeBytes() {
                return instance.getTypeBytes();
            }
            /**
             * <pre>
             *系统消息类型
             * </pre>
             *
             * <code>string type = 3;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(
                    String value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }
            /**
             * <pre>
             *系统消息类型
             * </pre>
             *
             * <code>string type = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }
            /**
             * <pre>
             *系统消息类型
             * </pre>
             *
             * <code>string type = 3;</code>
             * @param value The bytes for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTypeBytes(value);
                return this;
            }

            /**
             * <pre>
             *消息内容
             * </pre>
             *
             * <code>string content = 4;</code>
             * @return The content.
             */
            @Override
            public String getContent() {
                return instance.getContent();
            }
            /**
             * <pre>
             *消息内容
             * </pre>
             *
             * <code>string content = 4;</code>
             * @return The bytes for content.
             */
            @Override
            public ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }
            /**
             * <pre>
             *消息内容
             * </pre>
             *
             * <code>string content = 4;</code>
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
            /**
             * <pre>
             *消息内容
             * </pre>
             *
             * <code>string content = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }
            /**
             * <pre>
             *消息内容
             * </pre>
             *
             * <code>string content = 4;</code>
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            /**
             * <pre>
             * 消息状态
             * </pre>
             *
             * <code>int32 status = 5;</code>
             * @return The status.
             */
            @Override
            public int getStatus() {
                return instance.getStatus();
            }
            /**
             * <pre>
             * 消息状态
             * </pre>
             *
             * <code>int32 status = 5;</code>
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }
            /**
             * <pre>
             * 消息状态
             * </pre>
             *
             * <code>int32 status = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <pre>
             *创建时间
             * </pre>
             *
             * <code>int64 createTime = 6;</code>
             * @return The createTime.
             */
            @Override
            public long getCreateTime() {
                return instance.getCreateTime();
            }
            /**
             * <pre>
             *创建时间
             * </pre>
             *
             * <code>int64 createTime = 6;</code>
             * @param value The createTime to set.
             * @return This builder for chaining.
             */
            public Builder setCreateTime(long value) {
                copyOnWrite();
                instance.setCreateTime(value);
                return this;
            }
            /**
             * <pre>
             *创建时间
             * </pre>
             *
             * <code>int64 createTime = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearCreateTime() {
                copyOnWrite();
                instance.clearCreateTime();
                return this;
            }

            /**
             * <pre>
             *创建平台
             * </pre>
             *
             * <code>int32 platform = 7;</code>
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }
            /**
             * <pre>
             *创建平台
             * </pre>
             *
             * <code>int32 platform = 7;</code>
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
            /**
             * <pre>
             *创建平台
             * </pre>
             *
             * <code>int32 platform = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            /**
             * <pre>
             *版本号
             * </pre>
             *
             * <code>int32 version = 8;</code>
             * @return The version.
             */
            @Override
            public int getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             *版本号
             * </pre>
             *
             * <code>int32 version = 8;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             *版本号
             * </pre>
             *
             * <code>int32 version = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <pre>
             *产品线id
             * </pre>
             *
             * <code>int32 productlineid = 9;</code>
             * @return The productlineid.
             */
            @Override
            public int getProductlineid() {
                return instance.getProductlineid();
            }
            /**
             * <pre>
             *产品线id
             * </pre>
             *
             * <code>int32 productlineid = 9;</code>
             * @param value The productlineid to set.
             * @return This builder for chaining.
             */
            public Builder setProductlineid(int value) {
                copyOnWrite();
                instance.setProductlineid(value);
                return this;
            }
            /**
             * <pre>
             *产品线id
             * </pre>
             *
             * <code>int32 productlineid = 9;</code>
             * @return This builder for chaining.
             */
            public Builder clearProductlineid() {
                copyOnWrite();
                instance.clearProductlineid();
                return this;
            }

            /**
             * <pre>
             *持续时间
             * </pre>
             *
             * <code>int32 duration = 10;</code>
             * @return The duration.
             */
            @Override
            public int getDuration() {
                return instance.getDuration();
            }
            /**
             * <pre>
             *持续时间
             * </pre>
             *
             * <code>int32 duration = 10;</code>
             * @param value The duration to set.
             * @return This builder for chaining.
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }
            /**
             * <pre>
             *持续时间
             * </pre>
             *
             * <code>int32 duration = 10;</code>
             * @return This builder for chaining.
             */
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>string color = 11;</code>
             * @return The color.
             */
            @Override
            public String getColor() {
                return instance.getColor();
            }
            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>string color = 11;</code>
             * @return The bytes for color.
             */
            @Override
            public ByteString
            getColorBytes() {
                return instance.getColorBytes();
            }
            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>string color = 11;</code>
             * @param value The color to set.
             * @return This builder for chaining.
             */
            public Builder setColor(
                    String value) {
                copyOnWrite();
                instance.setColor(value);
                return this;
            }
            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>string color = 11;</code>
             * @return This builder for chaining.
             */
            public Builder clearColor() {
                copyOnWrite();
                instance.clearColor();
                return this;
            }
            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>string color = 11;</code>
             * @param value The bytes for color to set.
             * @return This builder for chaining.
             */
            public Builder setColorBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setColorBytes(value);
                return this;
            }

            /**
             * <pre>
             *链接地址
             * </pre>
             *
             * <code>string url = 12;</code>
             * @return The url.
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <pre>
             *链接地址
             * </pre>
             *
             * <code>string url = 12;</code>
             * @return The bytes for url.
             */
            @Override
            public ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <pre>
             *链接地址
             * </pre>
             *
             * <code>string url = 12;</code>
             * @param value The url to set.
             * @return This builder for chaining.
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }
            /**
             * <pre>
             *链接地址
             * </pre>
             *
             * <code>string url = 12;</code>
             * @return This builder for chaining.
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }
            /**
             * <pre>
             *链接地址
             * </pre>
             *
             * <code>string url = 12;</code>
             * @param value The bytes for url to set.
             * @return This builder for chaining.
             */
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             *系统消息来源用户id
             * </pre>
             *
             * <code>int64 from_user_id = 13;</code>
             * @return The fromUserId.
             */
            @Override
            public long getFromUserId() {
                return instance.getFromUserId();
            }
            /**
             * <pre>
             *系统消息来源用户id
             * </pre>
             *
             * <code>int64 from_user_id = 13;</code>
             * @param value The fromUserId to set.
             * @return This builder for chaining.
             */
            public Builder setFromUserId(long value) {
                copyOnWrite();
                instance.setFromUserId(value);
                return this;
            }
            /**
             * <pre>
             *系统消息来源用户id
             * </pre>
             *
             * <code>int64 from_user_id = 13;</code>
             * @return This builder for chaining.
             */
            public Builder clearFromUserId() {
                copyOnWrite();
                instance.clearFromUserId();
                return this;
            }

            /**
             * <pre>
             *系统消息来源用户名
             * </pre>
             *
             * <code>string from_user_name = 14;</code>
             * @return The fromUserName.
             */
            @Override
            public String getFromUserName() {
                return instance.getFromUserName();
            }
            /**
             * <pre>
             *系统消息来源用户名
             * </pre>
             *
             * <code>string from_user_name = 14;</code>
             * @return The bytes for fromUserName.
             */
            @Override
            public ByteString
            getFromUserNameBytes() {
                return instance.getFromUserNameBytes();
            }
            /**
             * <pre>
             *系统消息来源用户名
             * </pre>
             *
             * <code>string from_user_name = 14;</code>
             * @param value The fromUserName to set.
             * @return This builder for chaining.
             */
            public Builder setFromUserName(
                    String value) {
                copyOnWrite();
                instance.setFromUserName(value);
                return this;
            }
            /**
             * <pre>
             *系统消息来源用户名
             * </pre>
             *
             * <code>string from_user_name = 14;</code>
             * @return This builder for chaining.
             */
            public Builder clearFromUserName() {
                copyOnWrite();
                instance.clearFromUserName();
                return this;
            }
            /**
             * <pre>
             *系统消息来源用户名
             * </pre>
             *
             * <code>string from_user_name = 14;</code>
             * @param value The bytes for fromUserName to set.
             * @return This builder for chaining.
             */
            public Builder setFromUserNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFromUserNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *是否是官网用户
             * </pre>
             *
             * <code>int32 if_offical = 15;</code>
             * @return The ifOffical.
             */
            @Override
            public int getIfOffical() {
                return instance.getIfOffical();
            }
            /**
             * <pre>
             *是否是官网用户
             * </pre>
             *
             * <code>int32 if_offical = 15;</code>
             * @param value The ifOffical to set.
             * @return This builder for chaining.
             */
            public Builder setIfOffical(int value) {
                copyOnWrite();
                instance.setIfOffical(value);
                return this;
            }
            /**
             * <pre>
             *是否是官网用户
             * </pre>
             *
             * <code>int32 if_offical = 15;</code>
             * @return This builder for chaining.
             */
            public Builder clearIfOffical() {
                copyOnWrite();
                instance.clearIfOffical();
                return this;
            }

            /**
             * <pre>
             * 大喇叭顶部显示持续时间
             * </pre>
             *
             * <code>int32 top_duration = 16;</code>
             * @return The topDuration.
             */
            @Override
            public int getTopDuration() {
                return instance.getTopDuration();
            }
            /**
             * <pre>
             * 大喇叭顶部显示持续时间
             * </pre>
             *
             * <code>int32 top_duration = 16;</code>
             * @param value The topDuration to set.
             * @return This builder for chaining.
             */
            public Builder setTopDuration(int value) {
                copyOnWrite();
                instance.setTopDuration(value);
                return this;
            }
            /**
             * <pre>
             * 大喇叭顶部显示持续时间
             * </pre>
             *
             * <code>int32 top_duration = 16;</code>
             * @return This builder for chaining.
             */
            public Builder clearTopDuration() {
                copyOnWrite();
                instance.clearTopDuration();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new KMHornMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "action_",
                            "type_",
                            "content_",
                            "status_",
                            "createTime_",
                            "platform_",
                            "version_",
                            "productlineid_",
                            "duration_",
                            "color_",
                            "url_",
                            "fromUserId_",
                            "fromUserName_",
                            "ifOffical_",
                            "topDuration_",
                    };
                    String info =
                            "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003"
                                    + "\u0208\u0004\u0208\u0005\u0004\u0006\u0002\u0007\u0004\b\u0004\t\u0004\n\u0004\u000b\u0208\f\u0208\r"
                                    + "\u0002\u000e\u0208\u000f\u0004\u0010\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<KMHornMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (KMHornMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final KMHornMessage DEFAULT_INSTANCE;
        static {
            KMHornMessage defaultInstance = new KMHornMessage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    KMHornMessage.class, defaultInstance);
        }

        public static KMHornMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<KMHornMessage> PARSER;

        public static com.google.protobuf.Parser<KMHornMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MsgNoticeBodyOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @return The id.
         */
        long getId();

        /**
         * <pre>
         * 消息来源用户id
         * </pre>
         *
         * <code>int64 from_uid = 2;</code>
         * @return The fromUid.
         */
        long getFromUid();

        /**
         * <pre>
         * 消息对应用户id
         * </pre>
         *
         * <code>int64 to_uid = 3;</code>
         * @return The toUid.
         */
        long getToUid();

        /**
         * <pre>
         * 通知类型
         * </pre>
         *
         * <code>int32 notice_type = 4;</code>
         * @return The noticeType.
         */
        int getNoticeType();

        /**
         * <pre>
         * 发送类型
         * </pre>
         *
         * <code>int32 send_type = 5;</code>
         * @return The sendType.
         */
        int getSendType();

        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @return The title.
         */
        String getTitle();
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @return The bytes for title.
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @return The content.
         */
        String getContent();
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @return The bytes for content.
         */
        ByteString
        getContentBytes();

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @return The image.
         */
        String getImage();
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @return The bytes for image.
         */
        ByteString
        getImageBytes();

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 created_time = 9;</code>
         * @return The createdTime.
         */
        long getCreatedTime();

        /**
         * <pre>
         * 平台
         * </pre>
         *
         * <code>int32 platform = 10;</code>
         * @return The platform.
         */
        int getPlatform();

        /**
         * <pre>
         * 产品线
         * </pre>
         *
         * <code>int32 productlineid = 11;</code>
         * @return The productlineid.
         */
        int getProductlineid();

        /**
         * <pre>
         * 目标类型
         * </pre>
         *
         * <code>int32 target_type = 12;</code>
         * @return The targetType.
         */
        int getTargetType();

        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @return The targetUrl.
         */
        String getTargetUrl();
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @return The bytes for targetUrl.
         */
        ByteString
        getTargetUrlBytes();

        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @return The h5Title.
         */
        String getH5Title();
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @return The bytes for h5Title.
         */
        ByteString
        getH5TitleBytes();

        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @return The h5Url.
         */
        String getH5Url();
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @return The bytes for h5Url.
         */
        ByteString
        getH5UrlBytes();

        /**
         * <pre>
         * 版本号
         * </pre>
         *
         * <code>int32 version = 16;</code>
         * @return The version.
         */
        int getVersion();

        /**
         * <pre>
         * 显示类型
         * </pre>
         *
         * <code>int32 show_type = 17;</code>
         * @return The showType.
         */
        int getShowType();

        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @return The btnTitle.
         */
        String getBtnTitle();
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @return The bytes for btnTitle.
         */
        ByteString
        getBtnTitleBytes();

        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        List<MsgNoticeBody.MsgNoticeGoods>
        getGoodsListList();
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        MsgNoticeBody.MsgNoticeGoods getGoodsList(int index);
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        int getGoodsListCount();

        /**
         * <pre>
         * 过期时间
         * </pre>
         *
         * <code>int64 expired_time = 20;</code>
         * @return The expiredTime.
         */
        long getExpiredTime();

        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @return The showPage.
         */
        String getShowPage();
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @return The bytes for showPage.
         */
        ByteString
        getShowPageBytes();
    }
    /**
     * <pre>
     * 系统通知内容参数
     * </pre>
     */
    public  static final class MsgNoticeBody extends
            GeneratedMessageLite<MsgNoticeBody, MsgNoticeBody.Builder> implements
            MsgNoticeBodyOrBuilder {
        private MsgNoticeBody() {
            title_ = "";
            content_ = "";
            image_ = "";
            targetUrl_ = "";
            h5Title_ = "";
            h5Url_ = "";
            btnTitle_ = "";
            goodsList_ = emptyProtobufList();
            showPage_ = "";
        }
        public interface MsgNoticeGoodsOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <pre>
             * 标的类型
             * </pre>
             *
             * <code>int32 target_type = 1;</code>
             * @return The targetType.
             */
            int getTargetType();

            /**
             * <pre>
             * 标的单位
             * </pre>
             *
             * <code>int32 target_unit = 2;</code>
             * @return The targetUnit.
             */
            int getTargetUnit();

            /**
             * <pre>
             * 标的数量
             * </pre>
             *
             * <code>int32 amount = 3;</code>
             * @return The amount.
             */
            int getAmount();

            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @return The targetName.
             */
            String getTargetName();
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @return The bytes for targetName.
             */
            ByteString
            getTargetNameBytes();

            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @return The icon.
             */
            String getIcon();
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @return The bytes for icon.
             */
            ByteString
            getIconBytes();

            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @return The unitName.
             */
            String getUnitName();
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @return The bytes for unitName.
             */
            ByteString
            getUnitNameBytes();
        }
        /**
         * <pre>
         * 商品信息
         * </pre>
         */
        public  static final class MsgNoticeGoods extends
                GeneratedMessageLite<
                        MsgNoticeGoods, MsgNoticeGoods.Builder> implements
                MsgNoticeGoodsOrBuilder {
            private MsgNoticeGoods() {
                targetName_ = "";
                icon_ = "";
                unitName_ = "";
            }
            public static final int TARGET_TYPE_FIELD_NUMBER = 1;
            private int targetType_;
            /**
             * <pre>
             * 标的类型
             * </pre>
             *
             * <code>int32 target_type = 1;</code>
             * @return The targetType.
             */
            @Override
            public int getTargetType() {
                return targetType_;
            }
            /**
             * <pre>
             * 标的类型
             * </pre>
             *
             * <code>int32 target_type = 1;</code>
             * @param value The targetType to set.
             */
            private void setTargetType(int value) {

                targetType_ = value;
            }
            /**
             * <pre>
             * 标的类型
             * </pre>
             *
             * <code>int32 target_type = 1;</code>
             */
            private void clearTargetType() {

                targetType_ = 0;
            }

            public static final int TARGET_UNIT_FIELD_NUMBER = 2;
            private int targetUnit_;
            /**
             * <pre>
             * 标的单位
             * </pre>
             *
             * <code>int32 target_unit = 2;</code>
             * @return The targetUnit.
             */
            @Override
            public int getTargetUnit() {
                return targetUnit_;
            }
            /**
             * <pre>
             * 标的单位
             * </pre>
             *
             * <code>int32 target_unit = 2;</code>
             * @param value The targetUnit to set.
             */
            private void setTargetUnit(int value) {

                targetUnit_ = value;
            }
            /**
             * <pre>
             * 标的单位
             * </pre>
             *
             * <code>int32 target_unit = 2;</code>
             */
            private void clearTargetUnit() {

                targetUnit_ = 0;
            }

            public static final int AMOUNT_FIELD_NUMBER = 3;
            private int amount_;
            /**
             * <pre>
             * 标的数量
             * </pre>
             *
             * <code>int32 amount = 3;</code>
             * @return The amount.
             */
            @Override
            public int getAmount() {
                return amount_;
            }
            /**
             * <pre>
             * 标的数量
             * </pre>
             *
             * <code>int32 amount = 3;</code>
             * @param value The amount to set.
             */
            private void setAmount(int value) {

                amount_ = value;
            }
            /**
             * <pre>
             * 标的数量
             * </pre>
             *
             * <code>int32 amount = 3;</code>
             */
            private void clearAmount() {

                amount_ = 0;
            }

            public static final int TARGET_NAME_FIELD_NUMBER = 4;
            private String targetName_;
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @return The targetName.
             */
            @Override
            public String getTargetName() {
                return targetName_;
            }
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @return The bytes for targetName.
             */
            @Override
            public ByteString
            getTargetNameBytes() {
                return ByteString.copyFromUtf8(targetName_);
            }
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @param value The targetName to set.
             */
            private void setTargetName(
                    String value) {
                if (value == null) { throw new NullPointerException(); }

                targetName_ = value;
            }
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             */
            private void clearTargetName() {

                targetName_ = getDefaultInstance().getTargetName();
            }
            /**
             * <pre>
             * 标的名称
             * </pre>
             *
             * <code>string target_name = 4;</code>
             * @param value The bytes for targetName to set.
             */
            private void setTargetNameBytes(
                    ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                checkByteStringIsUtf8(value);
                targetName_ = value.toStringUtf8();

            }

            public static final int ICON_FIELD_NUMBER = 5;
            private String icon_;
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @return The icon.
             */
            @Override
            public String getIcon() {
                return icon_;
            }
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @return The bytes for icon.
             */
            @Override
            public ByteString
            getIconBytes() {
                return ByteString.copyFromUtf8(icon_);
            }
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @param value The icon to set.
             */
            private void setIcon(
                    String value) {
                if (value == null) { throw new NullPointerException(); }

                icon_ = value;
            }
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             */
            private void clearIcon() {

                icon_ = getDefaultInstance().getIcon();
            }
            /**
             * <pre>
             * 商品图标
             * </pre>
             *
             * <code>string icon = 5;</code>
             * @param value The bytes for icon to set.
             */
            private void setIconBytes(
                    ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                checkByteStringIsUtf8(value);
                icon_ = value.toStringUtf8();

            }

            public static final int UNIT_NAME_FIELD_NUMBER = 6;
            private String unitName_;
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @return The unitName.
             */
            @Override
            public String getUnitName() {
                return unitName_;
            }
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @return The bytes for unitName.
             */
            @Override
            public ByteString
            getUnitNameBytes() {
                return ByteString.copyFromUtf8(unitName_);
            }
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @param value The unitName to set.
             */
            private void setUnitName(
                    String value) {
                if (value == null) { throw new NullPointerException(); }

                unitName_ = value;
            }
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             */
            private void clearUnitName() {

                unitName_ = getDefaultInstance().getUnitName();
            }
            /**
             * <pre>
             * 单位名称
             * </pre>
             *
             * <code>string unit_name = 6;</code>
             * @param value The bytes for unitName to set.
             */
            private void setUnitNameBytes(
                    ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                checkByteStringIsUtf8(value);
                unitName_ = value.toStringUtf8();

            }

            public static MsgNoticeGoods parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static MsgNoticeGoods parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MsgNoticeGoods parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static MsgNoticeGoods parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MsgNoticeGoods parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static MsgNoticeGoods parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MsgNoticeGoods parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static MsgNoticeGoods parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static MsgNoticeGoods parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static MsgNoticeGoods parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static MsgNoticeGoods parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static MsgNoticeGoods parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(MsgNoticeGoods prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * <pre>
             * 商品信息
             * </pre>
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            MsgNoticeGoods, Builder> implements
                    MsgNoticeGoodsOrBuilder {
                // Construct using
                // proto3.KMHornMessageOuterClass.MsgNoticeBody.MsgNoticeGoods.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <pre>
                 * 标的类型
                 * </pre>
                 *
                 * <code>int32 target_type = 1;</code>
                 * @return The targetType.
                 */
                @Override
                public int getTargetType() {
                    return instance.getTargetType();
                }
                /**
                 * <pre>
                 * 标的类型
                 * </pre>
                 *
                 * <code>int32 target_type = 1;</code>
                 * @param value The targetType to set.
                 * @return This builder for chaining.
                 */
                public Builder setTargetType(int value) {
                    copyOnWrite();
                    instance.setTargetType(value);
                    return this;
                }
                /**
                 * <pre>
                 * 标的类型
                 * </pre>
                 *
                 * <code>int32 target_type = 1;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearTargetType() {
                    copyOnWrite();
                    instance.clearTargetType();
                    return this;
                }

                /**
                 * <pre>
                 * 标的单位
                 * </pre>
                 *
                 * <code>int32 target_unit = 2;</code>
                 * @return The targetUnit.
                 */
                @Override
                public int getTargetUnit() {
                    return instance.getTargetUnit();
                }
                /**
                 * <pre>
                 * 标的单位
                 * </pre>
                 *
                 * <code>int32 target_unit = 2;</code>
                 * @param value The targetUnit to set.
                 * @return This builder for chaining.
                 */
                public Builder setTargetUnit(int value) {
                    copyOnWrite();
                    instance.setTargetUnit(value);
                    return this;
                }
                /**
                 * <pre>
                 * 标的单位
                 * </pre>
                 *
                 * <code>int32 target_unit = 2;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearTargetUnit() {
                    copyOnWrite();
                    instance.clearTargetUnit();
                    return this;
                }

                /**
                 * <pre>
                 * 标的数量
                 * </pre>
                 *
                 * <code>int32 amount = 3;</code>
                 * @return The amount.
                 */
                @Override
                public int getAmount() {
                    return instance.getAmount();
                }
                /**
                 * <pre>
                 * 标的数量
                 * </pre>
                 *
                 * <code>int32 amount = 3;</code>
                 * @param value The amount to set.
                 * @return This builder for chaining.
                 */
                public Builder setAmount(int value) {
                    copyOnWrite();
                    instance.setAmount(value);
                    return this;
                }
                /**
                 * <pre>
                 * 标的数量
                 * </pre>
                 *
                 * <code>int32 amount = 3;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearAmount() {
                    copyOnWrite();
                    instance.clearAmount();
                    return this;
                }

                /**
                 * <pre>
                 * 标的名称
                 * </pre>
                 *
                 * <code>string target_name = 4;</code>
                 * @return The targetName.
                 */
                @Override
                public String getTargetName() {
                    return instance.getTargetName();
                }
                /**
                 * <pre>
                 * 标的名称
                 * </pre>
                 *
                 * <code>string target_name = 4;</code>
                 * @return The bytes for targetName.
                 */
                @Override
                public ByteString
                getTargetNameBytes() {
                    return instance.getTargetNameBytes();
                }
                /**
                 * <pre>
                 * 标的名称
                 * </pre>
                 *
                 * <code>string target_name = 4;</code>
                 * @param value The targetName to set.
                 * @return This builder for chaining.
                 */
                public Builder setTargetName(
                        String value) {
                    copyOnWrite();
                    instance.setTargetName(value);
                    return this;
                }
                /**
                 * <pre>
                 * 标的名称
                 * </pre>
                 *
                 * <code>string target_name = 4;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearTargetName() {
                    copyOnWrite();
                    instance.clearTargetName();
                    return this;
                }
                /**
                 * <pre>
                 * 标的名称
                 * </pre>
                 *
                 * <code>string target_name = 4;</code>
                 * @param value The bytes for targetName to set.
                 * @return This builder for chaining.
                 */
                public Builder setTargetNameBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setTargetNameBytes(value);
                    return this;
                }

                /**
                 * <pre>
                 * 商品图标
                 * </pre>
                 *
                 * <code>string icon = 5;</code>
                 * @return The icon.
                 */
                @Override
                public String getIcon() {
                    return instance.getIcon();
                }
                /**
                 * <pre>
                 * 商品图标
                 * </pre>
                 *
                 * <code>string icon = 5;</code>
                 * @return The bytes for icon.
                 */
                @Override
                public ByteString
                getIconBytes() {
                    return instance.getIconBytes();
                }
                /**
                 * <pre>
                 * 商品图标
                 * </pre>
                 *
                 * <code>string icon = 5;</code>
                 * @param value The icon to set.
                 * @return This builder for chaining.
                 */
                public Builder setIcon(
                        String value) {
                    copyOnWrite();
                    instance.setIcon(value);
                    return this;
                }
                /**
                 * <pre>
                 * 商品图标
                 * </pre>
                 *
                 * <code>string icon = 5;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearIcon() {
                    copyOnWrite();
                    instance.clearIcon();
                    return this;
                }
                /**
                 * <pre>
                 * 商品图标
                 * </pre>
                 *
                 * <code>string icon = 5;</code>
                 * @param value The bytes for icon to set.
                 * @return This builder for chaining.
                 */
                public Builder setIconBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setIconBytes(value);
                    return this;
                }

                /**
                 * <pre>
                 * 单位名称
                 * </pre>
                 *
                 * <code>string unit_name = 6;</code>
                 * @return The unitName.
                 */
                @Override
                public String getUnitName() {
                    return instance.getUnitName();
                }
                /**
                 * <pre>
                 * 单位名称
                 * </pre>
                 *
                 * <code>string unit_name = 6;</code>
                 * @return The bytes for unitName.
                 */
                @Override
                public ByteString
                getUnitNameBytes() {
                    return instance.getUnitNameBytes();
                }
                /**
                 * <pre>
                 * 单位名称
                 * </pre>
                 *
                 * <code>string unit_name = 6;</code>
                 * @param value The unitName to set.
                 * @return This builder for chaining.
                 */
                public Builder setUnitName(
                        String value) {
                    copyOnWrite();
                    instance.setUnitName(value);
                    return this;
                }
                /**
                 * <pre>
                 * 单位名称
                 * </pre>
                 *
                 * <code>string unit_name = 6;</code>
                 * @return This builder for chaining.
                 */
                public Builder clearUnitName() {
                    copyOnWrite();
                    instance.clearUnitName();
                    return this;
                }
                /**
                 * <pre>
                 * 单位名称
                 * </pre>
                 *
                 * <code>string unit_name = 6;</code>
                 * @param value The bytes for unitName to set.
                 * @return This builder for chaining.
                 */
                public Builder setUnitNameBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setUnitNameBytes(value);
                    return this;
                }
            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new MsgNoticeGoods();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "targetType_",
                                "targetUnit_",
                                "amount_",
                                "targetName_",
                                "icon_",
                                "unitName_",
                        };
                        String info =
                                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003"
                                        + "\u0004\u0004\u0208\u0005\u0208\u0006\u0208";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        com.google.protobuf.Parser<MsgNoticeGoods> parser = PARSER;
                        if (parser == null) {
                            synchronized (MsgNoticeGoods.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final MsgNoticeGoods DEFAULT_INSTANCE;
            static {
                MsgNoticeGoods defaultInstance = new MsgNoticeGoods();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        MsgNoticeGoods.class, defaultInstance);
            }

            public static MsgNoticeGoods getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<MsgNoticeGoods> PARSER;

            public static com.google.protobuf.Parser<MsgNoticeGoods> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final int ID_FIELD_NUMBER = 1;
        private long id_;
        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @return The id.
         */
        @Override
        public long getId() {
            return id_;
        }
        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         * @param value The id to set.
         */
        private void setId(long value) {

            id_ = value;
        }
        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         */
        private void clearId() {

            id_ = 0L;
        }

        public static final int FROM_UID_FIELD_NUMBER = 2;
        private long fromUid_;
        /**
         * <pre>
         * 消息来源用户id
         * </pre>
         *
         * <code>int64 from_uid = 2;</code>
         * @return The fromUid.
         */
        @Override
        public long getFromUid() {
            return fromUid_;
        }
        /**
         * <pre>
         * 消息来源用户id
         * </pre>
         *
         * <code>int64 from_uid = 2;</code>
         * @param value The fromUid to set.
         */
        private void setFromUid(long value) {

            fromUid_ = value;
        }
        /**
         * <pre>
         * 消息来源用户id
         * </pre>
         *
         * <code>int64 from_uid = 2;</code>
         */
        private void clearFromUid() {

            fromUid_ = 0L;
        }

        public static final int TO_UID_FIELD_NUMBER = 3;
        private long toUid_;
        /**
         * <pre>
         * 消息对应用户id
         * </pre>
         *
         * <code>int64 to_uid = 3;</code>
         * @return The toUid.
         */
        @Override
        public long getToUid() {
            return toUid_;
        }
        /**
         * <pre>
         * 消息对应用户id
         * </pre>
         *
         * <code>int64 to_uid = 3;</code>
         * @param value The toUid to set.
         */
        private void setToUid(long value) {

            toUid_ = value;
        }
        /**
         * <pre>
         * 消息对应用户id
         * </pre>
         *
         * <code>int64 to_uid = 3;</code>
         */
        private void clearToUid() {

            toUid_ = 0L;
        }

        public static final int NOTICE_TYPE_FIELD_NUMBER = 4;
        private int noticeType_;
        /**
         * <pre>
         * 通知类型
         * </pre>
         *
         * <code>int32 notice_type = 4;</code>
         * @return The noticeType.
         */
        @Override
        public int getNoticeType() {
            return noticeType_;
        }
        /**
         * <pre>
         * 通知类型
         * </pre>
         *
         * <code>int32 notice_type = 4;</code>
         * @param value The noticeType to set.
         */
        private void setNoticeType(int value) {

            noticeType_ = value;
        }
        /**
         * <pre>
         * 通知类型
         * </pre>
         *
         * <code>int32 notice_type = 4;</code>
         */
        private void clearNoticeType() {

            noticeType_ = 0;
        }

        public static final int SEND_TYPE_FIELD_NUMBER = 5;
        private int sendType_;
        /**
         * <pre>
         * 发送类型
         * </pre>
         *
         * <code>int32 send_type = 5;</code>
         * @return The sendType.
         */
        @Override
        public int getSendType() {
            return sendType_;
        }
        /**
         * <pre>
         * 发送类型
         * </pre>
         *
         * <code>int32 send_type = 5;</code>
         * @param value The sendType to set.
         */
        private void setSendType(int value) {

            sendType_ = value;
        }
        /**
         * <pre>
         * 发送类型
         * </pre>
         *
         * <code>int32 send_type = 5;</code>
         */
        private void clearSendType() {

            sendType_ = 0;
        }

        public static final int TITLE_FIELD_NUMBER = 6;
        private String title_;
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @return The title.
         */
        @Override
        public String getTitle() {
            return title_;
        }
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @return The bytes for title.
         */
        @Override
        public ByteString
        getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @param value The title to set.
         */
        private void setTitle(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            title_ = value;
        }
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <pre>
         * 消息标题
         * </pre>
         *
         * <code>string title = 6;</code>
         * @param value The bytes for title to set.
         */
        private void setTitleBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();

        }

        public static final int CONTENT_FIELD_NUMBER = 7;
        private String content_;
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @return The content.
         */
        @Override
        public String getContent() {
            return content_;
        }
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @return The bytes for content.
         */
        @Override
        public ByteString
        getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @param value The content to set.
         */
        private void setContent(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            content_ = value;
        }
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         */
        private void clearContent() {

            content_ = getDefaultInstance().getContent();
        }
        /**
         * <pre>
         * 消息描述
         * </pre>
         *
         * <code>string content = 7;</code>
         * @param value The bytes for content to set.
         */
        private void setContentBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();

        }

        public static final int IMAGE_FIELD_NUMBER = 8;
        private String image_;
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @return The image.
         */
        @Override
        public String getImage() {
            return image_;
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @return The bytes for image.
         */
        @Override
        public ByteString
        getImageBytes() {
            return ByteString.copyFromUtf8(image_);
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @param value The image to set.
         */
        private void setImage(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            image_ = value;
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         */
        private void clearImage() {

            image_ = getDefaultInstance().getImage();
        }
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string image = 8;</code>
         * @param value The bytes for image to set.
         */
        private void setImageBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            image_ = value.toStringUtf8();

        }

        public static final int CREATED_TIME_FIELD_NUMBER = 9;
        private long createdTime_;
        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 created_time = 9;</code>
         * @return The createdTime.
         */
        @Override
        public long getCreatedTime() {
            return createdTime_;
        }
        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 created_time = 9;</code>
         * @param value The createdTime to set.
         */
        private void setCreatedTime(long value) {

            createdTime_ = value;
        }
        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 created_time = 9;</code>
         */
        private void clearCreatedTime() {

            createdTime_ = 0L;
        }

        public static final int PLATFORM_FIELD_NUMBER = 10;
        private int platform_;
        /**
         * <pre>
         * 平台
         * </pre>
         *
         * <code>int32 platform = 10;</code>
         * @return The platform.
         */
        @Override
        public int getPlatform() {
            return platform_;
        }
        /**
         * <pre>
         * 平台
         * </pre>
         *
         * <code>int32 platform = 10;</code>
         * @param value The platform to set.
         */
        private void setPlatform(int value) {

            platform_ = value;
        }
        /**
         * <pre>
         * 平台
         * </pre>
         *
         * <code>int32 platform = 10;</code>
         */
        private void clearPlatform() {

            platform_ = 0;
        }

        public static final int PRODUCTLINEID_FIELD_NUMBER = 11;
        private int productlineid_;
        /**
         * <pre>
         * 产品线
         * </pre>
         *
         * <code>int32 productlineid = 11;</code>
         * @return The productlineid.
         */
        @Override
        public int getProductlineid() {
            return productlineid_;
        }
        /**
         * <pre>
         * 产品线
         * </pre>
         *
         * <code>int32 productlineid = 11;</code>
         * @param value The productlineid to set.
         */
        private void setProductlineid(int value) {

            productlineid_ = value;
        }
        /**
         * <pre>
         * 产品线
         * </pre>
         *
         * <code>int32 productlineid = 11;</code>
         */
        private void clearProductlineid() {

            productlineid_ = 0;
        }

        public static final int TARGET_TYPE_FIELD_NUMBER = 12;
        private int targetType_;
        /**
         * <pre>
         * 目标类型
         * </pre>
         *
         * <code>int32 target_type = 12;</code>
         * @return The targetType.
         */
        @Override
        public int getTargetType() {
            return targetType_;
        }
        /**
         * <pre>
         * 目标类型
         * </pre>
         *
         * <code>int32 target_type = 12;</code>
         * @param value The targetType to set.
         */
        private void setTargetType(int value) {

            targetType_ = value;
        }
        /**
         * <pre>
         * 目标类型
         * </pre>
         *
         * <code>int32 target_type = 12;</code>
         */
        private void clearTargetType() {

            targetType_ = 0;
        }

        public static final int TARGET_URL_FIELD_NUMBER = 13;
        private String targetUrl_;
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @return The targetUrl.
         */
        @Override
        public String getTargetUrl() {
            return targetUrl_;
        }
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @return The bytes for targetUrl.
         */
        @Override
        public ByteString
        getTargetUrlBytes() {
            return ByteString.copyFromUtf8(targetUrl_);
        }
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @param value The targetUrl to set.
         */
        private void setTargetUrl(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            targetUrl_ = value;
        }
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         */
        private void clearTargetUrl() {

            targetUrl_ = getDefaultInstance().getTargetUrl();
        }
        /**
         * <pre>
         * 目标URL
         * </pre>
         *
         * <code>string target_url = 13;</code>
         * @param value The bytes for targetUrl to set.
         */
        private void setTargetUrlBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            targetUrl_ = value.toStringUtf8();

        }

        public static final int H5_TITLE_FIELD_NUMBER = 14;
        private String h5Title_;
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @return The h5Title.
         */
        @Override
        public String getH5Title() {
            return h5Title_;
        }
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @return The bytes for h5Title.
         */
        @Override
        public ByteString
        getH5TitleBytes() {
            return ByteString.copyFromUtf8(h5Title_);
        }
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @param value The h5Title to set.
         */
        private void setH5Title(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            h5Title_ = value;
        }
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         */
        private void clearH5Title() {

            h5Title_ = getDefaultInstance().getH5Title();
        }
        /**
         * <pre>
         * h5 标题
         * </pre>
         *
         * <code>string h5_title = 14;</code>
         * @param value The bytes for h5Title to set.
         */
        private void setH5TitleBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            h5Title_ = value.toStringUtf8();

        }

        public static final int H5_URL_FIELD_NUMBER = 15;
        private String h5Url_;
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @return The h5Url.
         */
        @Override
        public String getH5Url() {
            return h5Url_;
        }
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @return The bytes for h5Url.
         */
        @Override
        public ByteString
        getH5UrlBytes() {
            return ByteString.copyFromUtf8(h5Url_);
        }
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @param value The h5Url to set.
         */
        private void setH5Url(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            h5Url_ = value;
        }
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         */
        private void clearH5Url() {

            h5Url_ = getDefaultInstance().getH5Url();
        }
        /**
         * <pre>
         * h5地址
         * </pre>
         *
         * <code>string h5_url = 15;</code>
         * @param value The bytes for h5Url to set.
         */
        private void setH5UrlBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            h5Url_ = value.toStringUtf8();

        }

        public static final int VERSION_FIELD_NUMBER = 16;
        private int version_;
        /**
         * <pre>
         * 版本号
         * </pre>
         *
         * <code>int32 version = 16;</code>
         * @return The version.
         */
        @Override
        public int getVersion() {
            return version_;
        }
        /**
         * <pre>
         * 版本号
         * </pre>
         *
         * <code>int32 version = 16;</code>
         * @param value The version to set.
         */
        private void setVersion(int value) {

            version_ = value;
        }
        /**
         * <pre>
         * 版本号
         * </pre>
         *
         * <code>int32 version = 16;</code>
         */
        private void clearVersion() {

            version_ = 0;
        }

        public static final int SHOW_TYPE_FIELD_NUMBER = 17;
        private int showType_;
        /**
         * <pre>
         * 显示类型
         * </pre>
         *
         * <code>int32 show_type = 17;</code>
         * @return The showType.
         */
        @Override
        public int getShowType() {
            return showType_;
        }
        /**
         * <pre>
         * 显示类型
         * </pre>
         *
         * <code>int32 show_type = 17;</code>
         * @param value The showType to set.
         */
        private void setShowType(int value) {

            showType_ = value;
        }
        /**
         * <pre>
         * 显示类型
         * </pre>
         *
         * <code>int32 show_type = 17;</code>
         */
        private void clearShowType() {

            showType_ = 0;
        }

        public static final int BTN_TITLE_FIELD_NUMBER = 18;
        private String btnTitle_;
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @return The btnTitle.
         */
        @Override
        public String getBtnTitle() {
            return btnTitle_;
        }
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @return The bytes for btnTitle.
         */
        @Override
        public ByteString
        getBtnTitleBytes() {
            return ByteString.copyFromUtf8(btnTitle_);
        }
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @param value The btnTitle to set.
         */
        private void setBtnTitle(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            btnTitle_ = value;
        }
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         */
        private void clearBtnTitle() {

            btnTitle_ = getDefaultInstance().getBtnTitle();
        }
        /**
         * <pre>
         * 按钮标题
         * </pre>
         *
         * <code>string btn_title = 18;</code>
         * @param value The bytes for btnTitle to set.
         */
        private void setBtnTitleBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            btnTitle_ = value.toStringUtf8();

        }

        public static final int GOODS_LIST_FIELD_NUMBER = 19;
        private Internal.ProtobufList<MsgNoticeGoods> goodsList_;
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        @Override
        public List<MsgNoticeGoods> getGoodsListList() {
            return goodsList_;
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        public List<? extends MsgNoticeGoodsOrBuilder>
        getGoodsListOrBuilderList() {
            return goodsList_;
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        @Override
        public int getGoodsListCount() {
            return goodsList_.size();
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        @Override
        public MsgNoticeGoods getGoodsList(int index) {
            return goodsList_.get(index);
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        public MsgNoticeGoodsOrBuilder getGoodsListOrBuilder(
                int index) {
            return goodsList_.get(index);
        }
        private void ensureGoodsListIsMutable() {
            Internal.ProtobufList<MsgNoticeGoods> tmp = goodsList_;
            if (!tmp.isModifiable()) {
                goodsList_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void setGoodsList(
                int index, MsgNoticeGoods value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGoodsListIsMutable();
            goodsList_.set(index, value);
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void setGoodsList(
                int index, MsgNoticeGoods.Builder builderForValue) {
            ensureGoodsListIsMutable();
            goodsList_.set(index, builderForValue.build());
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void addGoodsList(MsgNoticeGoods value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGoodsListIsMutable();
            goodsList_.add(value);
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void addGoodsList(
                int index, MsgNoticeGoods value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGoodsListIsMutable();
            goodsList_.add(index, value);
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void addGoodsList(
                MsgNoticeGoods.Builder builderForValue) {
            ensureGoodsListIsMutable();
            goodsList_.add(builderForValue.build());
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void addGoodsList(
                int index, MsgNoticeGoods.Builder builderForValue) {
            ensureGoodsListIsMutable();
            goodsList_.add(index, builderForValue.build());
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void addAllGoodsList(
                Iterable<? extends MsgNoticeGoods> values) {
            ensureGoodsListIsMutable();
            AbstractMessageLite.addAll(
                    values, goodsList_);
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void clearGoodsList() {
            goodsList_ = emptyProtobufList();
        }
        /**
         * <pre>
         * 商品列表
         * </pre>
         *
         * <code>repeated MsgNoticeGoods goodsList = 19;</code>
         */
        private void removeGoodsList(int index) {
            ensureGoodsListIsMutable();
            goodsList_.remove(index);
        }

        public static final int EXPIRED_TIME_FIELD_NUMBER = 20;
        private long expiredTime_;
        /**
         * <pre>
         * 过期时间
         * </pre>
         *
         * <code>int64 expired_time = 20;</code>
         * @return The expiredTime.
         */
        @Override
        public long getExpiredTime() {
            return expiredTime_;
        }
        /**
         * <pre>
         * 过期时间
         * </pre>
         *
         * <code>int64 expired_time = 20;</code>
         * @param value The expiredTime to set.
         */
        private void setExpiredTime(long value) {

            expiredTime_ = value;
        }
        /**
         * <pre>
         * 过期时间
         * </pre>
         *
         * <code>int64 expired_time = 20;</code>
         */
        private void clearExpiredTime() {

            expiredTime_ = 0L;
        }

        public static final int SHOW_PAGE_FIELD_NUMBER = 21;
        private String showPage_;
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @return The showPage.
         */
        @Override
        public String getShowPage() {
            return showPage_;
        }
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @return The bytes for showPage.
         */
        @Override
        public ByteString
        getShowPageBytes() {
            return ByteString.copyFromUtf8(showPage_);
        }
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @param value The showPage to set.
         */
        private void setShowPage(
                String value) {
            if (value == null) { throw new NullPointerException(); }

            showPage_ = value;
        }
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         */
        private void clearShowPage() {

            showPage_ = getDefaultInstance().getShowPage();
        }
        /**
         * <pre>
         * 显示页面
         * </pre>
         *
         * <code>string show_page = 21;</code>
         * @param value The bytes for showPage to set.
         */
        private void setShowPageBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            checkByteStringIsUtf8(value);
            showPage_ = value.toStringUtf8();

        }

        public static MsgNoticeBody parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MsgNoticeBody parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MsgNoticeBody parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MsgNoticeBody parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MsgNoticeBody parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MsgNoticeBody parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MsgNoticeBody parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MsgNoticeBody parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MsgNoticeBody parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MsgNoticeBody parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MsgNoticeBody parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MsgNoticeBody parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(MsgNoticeBody prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 系统通知内容参数
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MsgNoticeBody, Builder> implements
                MsgNoticeBodyOrBuilder {
            // Construct using
            // proto3.KMHornMessageOuterClass.MsgNoticeBody.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @return The id.
             */
            @Override
            public long getId() {
                return instance.getId();
            }
            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @param value The id to set.
             * @return This builder for chaining.
             */
            public Builder setId(long value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>int64 id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <pre>
             * 消息来源用户id
             * </pre>
             *
             * <code>int64 from_uid = 2;</code>
             * @return The fromUid.
             */
            @Override
            public long getFromUid() {
                return instance.getFromUid();
            }
            /**
             * <pre>
             * 消息来源用户id
             * </pre>
             *
             * <code>int64 from_uid = 2;</code>
             * @param value The fromUid to set.
             * @return This builder for chaining.
             */
            public Builder setFromUid(long value) {
                copyOnWrite();
                instance.setFromUid(value);
                return this;
            }
            /**
             * <pre>
             * 消息来源用户id
             * </pre>
             *
             * <code>int64 from_uid = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearFromUid() {
                copyOnWrite();
                instance.clearFromUid();
                return this;
            }

            /**
             * <pre>
             * 消息对应用户id
             * </pre>
             *
             * <code>int64 to_uid = 3;</code>
             * @return The toUid.
             */
            @Override
            public long getToUid() {
                return instance.getToUid();
            }
            /**
             * <pre>
             * 消息对应用户id
             * </pre>
             *
             * <code>int64 to_uid = 3;</code>
             * @param value The toUid to set.
             * @return This builder for chaining.
             */
            public Builder setToUid(long value) {
                copyOnWrite();
                instance.setToUid(value);
                return this;
            }
            /**
             * <pre>
             * 消息对应用户id
             * </pre>
             *
             * <code>int64 to_uid = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearToUid() {
                copyOnWrite();
                instance.clearToUid();
                return this;
            }

            /**
             * <pre>
             * 通知类型
             * </pre>
             *
             * <code>int32 notice_type = 4;</code>
             * @return The noticeType.
             */
            @Override
            public int getNoticeType() {
                return instance.getNoticeType();
            }
            /**
             * <pre>
             * 通知类型
             * </pre>
             *
             * <code>int32 notice_type = 4;</code>
             * @param value The noticeType to set.
             * @return This builder for chaining.
             */
            public Builder setNoticeType(int value) {
                copyOnWrite();
                instance.setNoticeType(value);
                return this;
            }
            /**
             * <pre>
             * 通知类型
             * </pre>
             *
             * <code>int32 notice_type = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearNoticeType() {
                copyOnWrite();
                instance.clearNoticeType();
                return this;
            }

            /**
             * <pre>
             * 发送类型
             * </pre>
             *
             * <code>int32 send_type = 5;</code>
             * @return The sendType.
             */
            @Override
            public int getSendType() {
                return instance.getSendType();
            }
            /**
             * <pre>
             * 发送类型
             * </pre>
             *
             * <code>int32 send_type = 5;</code>
             * @param value The sendType to set.
             * @return This builder for chaining.
             */
            public Builder setSendType(int value) {
                copyOnWrite();
                instance.setSendType(value);
                return this;
            }
            /**
             * <pre>
             * 发送类型
             * </pre>
             *
             * <code>int32 send_type = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearSendType() {
                copyOnWrite();
                instance.clearSendType();
                return this;
            }

            /**
             * <pre>
             * 消息标题
             * </pre>
             *
             * <code>string title = 6;</code>
             * @return The title.
             */
            @Override
            public String getTitle() {
                return instance.getTitle();
            }
            /**
             * <pre>
             * 消息标题
             * </pre>
             *
             * <code>string title = 6;</code>
             * @return The bytes for title.
             */
            @Override
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <pre>
             * 消息标题
             * </pre>
             *
             * <code>string title = 6;</code>
             * @param value The title to set.
             * @return This builder for chaining.
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            /**
             * <pre>
             * 消息标题
             * </pre>
             *
             * <code>string title = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <pre>
             * 消息标题
             * </pre>
             *
             * <code>string title = 6;</code>
             * @param value The bytes for title to set.
             * @return This builder for chaining.
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             * 消息描述
             * </pre>
             *
             * <code>string content = 7;</code>
             * @return The content.
             */
            @Override
            public String getContent() {
                return instance.getContent();
            }
            /**
             * <pre>
             * 消息描述
             * </pre>
             *
             * <code>string content = 7;</code>
             * @return The bytes for content.
             */
            @Override
            public ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }
            /**
             * <pre>
             * 消息描述
             * </pre>
             *
             * <code>string content = 7;</code>
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
            /**
             * <pre>
             * 消息描述
             * </pre>
             *
             * <code>string content = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }
            /**
             * <pre>
             * 消息描述
             * </pre>
             *
             * <code>string content = 7;</code>
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            /**
             * <pre>
             * 图片
             * </pre>
             *
             * <code>string image = 8;</code>
             * @return The image.
             */
            @Override
            public String getImage() {
                return instance.getImage();
            }
            /**
             * <pre>
             * 图片
             * </pre>
             *
             * <code>string image = 8;</code>
             * @return The bytes for image.
             */
            @Override
            public ByteString
            getImageBytes() {
                return instance.getImageBytes();
            }
            /**
             * <pre>
             * 图片
             * </pre>
             *
             * <code>string image = 8;</code>
             * @param value The image to set.
             * @return This builder for chaining.
             */
            public Builder setImage(
                    String value) {
                copyOnWrite();
                instance.setImage(value);
                return this;
            }
            /**
             * <pre>
             * 图片
             * </pre>
             *
             * <code>string image = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearImage() {
                copyOnWrite();
                instance.clearImage();
                return this;
            }
            /**
             * <pre>
             * 图片
             * </pre>
             *
             * <code>string image = 8;</code>
             * @param value The bytes for image to set.
             * @return This builder for chaining.
             */
            public Builder setImageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setImageBytes(value);
                return this;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 created_time = 9;</code>
             * @return The createdTime.
             */
            @Override
            public long getCreatedTime() {
                return instance.getCreatedTime();
            }
            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 created_time = 9;</code>
             * @param value The createdTime to set.
             * @return This builder for chaining.
             */
            public Builder setCreatedTime(long value) {
                copyOnWrite();
                instance.setCreatedTime(value);
                return this;
            }
            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>int64 created_time = 9;</code>
             * @return This builder for chaining.
             */
            public Builder clearCreatedTime() {
                copyOnWrite();
                instance.clearCreatedTime();
                return this;
            }

            /**
             * <pre>
             * 平台
             * </pre>
             *
             * <code>int32 platform = 10;</code>
             * @return The platform.
             */
            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }
            /**
             * <pre>
             * 平台
             * </pre>
             *
             * <code>int32 platform = 10;</code>
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
            /**
             * <pre>
             * 平台
             * </pre>
             *
             * <code>int32 platform = 10;</code>
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            /**
             * <pre>
             * 产品线
             * </pre>
             *
             * <code>int32 productlineid = 11;</code>
             * @return The productlineid.
             */
            @Override
            public int getProductlineid() {
                return instance.getProductlineid();
            }
            /**
             * <pre>
             * 产品线
             * </pre>
             *
             * <code>int32 productlineid = 11;</code>
             * @param value The productlineid to set.
             * @return This builder for chaining.
             */
            public Builder setProductlineid(int value) {
                copyOnWrite();
                instance.setProductlineid(value);
                return this;
            }
            /**
             * <pre>
             * 产品线
             * </pre>
             *
             * <code>int32 productlineid = 11;</code>
             * @return This builder for chaining.
             */
            public Builder clearProductlineid() {
                copyOnWrite();
                instance.clearProductlineid();
                return this;
            }

            /**
             * <pre>
             * 目标类型
             * </pre>
             *
             * <code>int32 target_type = 12;</code>
             * @return The targetType.
             */
            @Override
            public int getTargetType() {
                return instance.getTargetType();
            }
            /**
             * <pre>
             * 目标类型
             * </pre>
             *
             * <code>int32 target_type = 12;</code>
             * @param value The targetType to set.
             * @return This builder for chaining.
             */
            public Builder setTargetType(int value) {
                copyOnWrite();
                instance.setTargetType(value);
                return this;
            }
            /**
             * <pre>
             * 目标类型
             * </pre>
             *
             * <code>int32 target_type = 12;</code>
             * @return This builder for chaining.
             */
            public Builder clearTargetType() {
                copyOnWrite();
                instance.clearTargetType();
                return this;
            }

            /**
             * <pre>
             * 目标URL
             * </pre>
             *
             * <code>string target_url = 13;</code>
             * @return The targetUrl.
             */
            @Override
            public String getTargetUrl() {
                return instance.getTargetUrl();
            }
            /**
             * <pre>
             * 目标URL
             * </pre>
             *
             * <code>string target_url = 13;</code>
             * @return The bytes for targetUrl.
             */
            @Override
            public ByteString
            getTargetUrlBytes() {
                return instance.getTargetUrlBytes();
            }
            /**
             * <pre>
             * 目标URL
             * </pre>
             *
             * <code>string target_url = 13;</code>
             * @param value The targetUrl to set.
             * @return This builder for chaining.
             */
            public Builder setTargetUrl(
                    String value) {
                copyOnWrite();
                instance.setTargetUrl(value);
                return this;
            }
            /**
             * <pre>
             * 目标URL
             * </pre>
             *
             * <code>string target_url = 13;</code>
             * @return This builder for chaining.
             */
            public Builder clearTargetUrl() {
                copyOnWrite();
                instance.clearTargetUrl();
                return this;
            }
            /**
             * <pre>
             * 目标URL
             * </pre>
             *
             * <code>string target_url = 13;</code>
             * @param value The bytes for targetUrl to set.
             * @return This builder for chaining.
             */
            public Builder setTargetUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTargetUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             * h5 标题
             * </pre>
             *
             * <code>string h5_title = 14;</code>
             * @return The h5Title.
             */
            @Override
            public String getH5Title() {
                return instance.getH5Title();
            }
            /**
             * <pre>
             * h5 标题
             * </pre>
             *
             * <code>string h5_title = 14;</code>
             * @return The bytes for h5Title.
             */
            @Override
            public ByteString
            getH5TitleBytes() {
                return instance.getH5TitleBytes();
            }
            /**
             * <pre>
             * h5 标题
             * </pre>
             *
             * <code>string h5_title = 14;</code>
             * @param value The h5Title to set.
             * @return This builder for chaining.
             */
            public Builder setH5Title(
                    String value) {
                copyOnWrite();
                instance.setH5Title(value);
                return this;
            }
            /**
             * <pre>
             * h5 标题
             * </pre>
             *
             * <code>string h5_title = 14;</code>
             * @return This builder for chaining.
             */
            public Builder clearH5Title() {
                copyOnWrite();
                instance.clearH5Title();
                return this;
            }
            /**
             * <pre>
             * h5 标题
             * </pre>
             *
             * <code>string h5_title = 14;</code>
             * @param value The bytes for h5Title to set.
             * @return This builder for chaining.
             */
            public Builder setH5TitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setH5TitleBytes(value);
                return this;
            }

            /**
             * <pre>
             * h5地址
             * </pre>
             *
             * <code>string h5_url = 15;</code>
             * @return The h5Url.
             */
            @Override
            public String getH5Url() {
                return instance.getH5Url();
            }
            /**
             * <pre>
             * h5地址
             * </pre>
             *
             * <code>string h5_url = 15;</code>
             * @return The bytes for h5Url.
             */
            @Override
            public ByteString
            getH5UrlBytes() {
                return instance.getH5UrlBytes();
            }
            /**
             * <pre>
             * h5地址
             * </pre>
             *
             * <code>string h5_url = 15;</code>
             * @param value The h5Url to set.
             * @return This builder for chaining.
             */
            public Builder setH5Url(
                    String value) {
                copyOnWrite();
                instance.setH5Url(value);
                return this;
            }
            /**
             * <pre>
             * h5地址
             * </pre>
             *
             * <code>string h5_url = 15;</code>
             * @return This builder for chaining.
             */
            public Builder clearH5Url() {
                copyOnWrite();
                instance.clearH5Url();
                return this;
            }
            /**
             * <pre>
             * h5地址
             * </pre>
             *
             * <code>string h5_url = 15;</code>
             * @param value The bytes for h5Url to set.
             * @return This builder for chaining.
             */
            public Builder setH5UrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setH5UrlBytes(value);
                return this;
            }

            /**
             * <pre>
             * 版本号
             * </pre>
             *
             * <code>int32 version = 16;</code>
             * @return The version.
             */
            @Override
            public int getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 版本号
             * </pre>
             *
             * <code>int32 version = 16;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             * 版本号
             * </pre>
             *
             * <code>int32 version = 16;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <pre>
             * 显示类型
             * </pre>
             *
             * <code>int32 show_type = 17;</code>
             * @return The showType.
             */
            @Override
            public int getShowType() {
                return instance.getShowType();
            }
            /**
             * <pre>
             * 显示类型
             * </pre>
             *
             * <code>int32 show_type = 17;</code>
             * @param value The showType to set.
             * @return This builder for chaining.
             */
            public Builder setShowType(int value) {
                copyOnWrite();
                instance.setShowType(value);
                return this;
            }
            /**
             * <pre>
             * 显示类型
             * </pre>
             *
             * <code>int32 show_type = 17;</code>
             * @return This builder for chaining.
             */
            public Builder clearShowType() {
                copyOnWrite();
                instance.clearShowType();
                return this;
            }

            /**
             * <pre>
             * 按钮标题
             * </pre>
             *
             * <code>string btn_title = 18;</code>
             * @return The btnTitle.
             */
            @Override
            public String getBtnTitle() {
                return instance.getBtnTitle();
            }
            /**
             * <pre>
             * 按钮标题
             * </pre>
             *
             * <code>string btn_title = 18;</code>
             * @return The bytes for btnTitle.
             */
            @Override
            public ByteString
            getBtnTitleBytes() {
                return instance.getBtnTitleBytes();
            }
            /**
             * <pre>
             * 按钮标题
             * </pre>
             *
             * <code>string btn_title = 18;</code>
             * @param value The btnTitle to set.
             * @return This builder for chaining.
             */
            public Builder setBtnTitle(
                    String value) {
                copyOnWrite();
                instance.setBtnTitle(value);
                return this;
            }
            /**
             * <pre>
             * 按钮标题
             * </pre>
             *
             * <code>string btn_title = 18;</code>
             * @return This builder for chaining.
             */
            public Builder clearBtnTitle() {
                copyOnWrite();
                instance.clearBtnTitle();
                return this;
            }
            /**
             * <pre>
             * 按钮标题
             * </pre>
             *
             * <code>string btn_title = 18;</code>
             * @param value The bytes for btnTitle to set.
             * @return This builder for chaining.
             */
            public Builder setBtnTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBtnTitleBytes(value);
                return this;
            }

            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            @Override
            public List<MsgNoticeGoods> getGoodsListList() {
                return Collections.unmodifiableList(
                        instance.getGoodsListList());
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            @Override
            public int getGoodsListCount() {
                return instance.getGoodsListCount();
            }/**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            @Override
            public MsgNoticeGoods getGoodsList(int index) {
                return instance.getGoodsList(index);
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder setGoodsList(
                    int index, MsgNoticeGoods value) {
                copyOnWrite();
                instance.setGoodsList(index, value);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder setGoodsList(
                    int index, MsgNoticeGoods.Builder builderForValue) {
                copyOnWrite();
                instance.setGoodsList(index, builderForValue);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder addGoodsList(MsgNoticeGoods value) {
                copyOnWrite();
                instance.addGoodsList(value);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder addGoodsList(
                    int index, MsgNoticeGoods value) {
                copyOnWrite();
                instance.addGoodsList(index, value);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder addGoodsList(
                    MsgNoticeGoods.Builder builderForValue) {
                copyOnWrite();
                instance.addGoodsList(builderForValue);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder addGoodsList(
                    int index, MsgNoticeGoods.Builder builderForValue) {
                copyOnWrite();
                instance.addGoodsList(index, builderForValue);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder addAllGoodsList(
                    Iterable<? extends MsgNoticeGoods> values) {
                copyOnWrite();
                instance.addAllGoodsList(values);
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder clearGoodsList() {
                copyOnWrite();
                instance.clearGoodsList();
                return this;
            }
            /**
             * <pre>
             * 商品列表
             * </pre>
             *
             * <code>repeated MsgNoticeGoods goodsList = 19;</code>
             */
            public Builder removeGoodsList(int index) {
                copyOnWrite();
                instance.removeGoodsList(index);
                return this;
            }

            /**
             * <pre>
             * 过期时间
             * </pre>
             *
             * <code>int64 expired_time = 20;</code>
             * @return The expiredTime.
             */
            @Override
            public long getExpiredTime() {
                return instance.getExpiredTime();
            }
            /**
             * <pre>
             * 过期时间
             * </pre>
             *
             * <code>int64 expired_time = 20;</code>
             * @param value The expiredTime to set.
             * @return This builder for chaining.
             */
            public Builder setExpiredTime(long value) {
                copyOnWrite();
                instance.setExpiredTime(value);
                return this;
            }
            /**
             * <pre>
             * 过期时间
             * </pre>
             *
             * <code>int64 expired_time = 20;</code>
             * @return This builder for chaining.
             */
            public Builder clearExpiredTime() {
                copyOnWrite();
                instance.clearExpiredTime();
                return this;
            }

            /**
             * <pre>
             * 显示页面
             * </pre>
             *
             * <code>string show_page = 21;</code>
             * @return The showPage.
             */
            @Override
            public String getShowPage() {
                return instance.getShowPage();
            }
            /**
             * <pre>
             * 显示页面
             * </pre>
             *
             * <code>string show_page = 21;</code>
             * @return The bytes for showPage.
             */
            @Override
            public ByteString
            getShowPageBytes() {
                return instance.getShowPageBytes();
            }
            /**
             * <pre>
             * 显示页面
             * </pre>
             *
             * <code>string show_page = 21;</code>
             * @param value The showPage to set.
             * @return This builder for chaining.
             */
            public Builder setShowPage(
                    String value) {
                copyOnWrite();
                instance.setShowPage(value);
                return this;
            }
            /**
             * <pre>
             * 显示页面
             * </pre>
             *
             * <code>string show_page = 21;</code>
             * @return This builder for chaining.
             */
            public Builder clearShowPage() {
                copyOnWrite();
                instance.clearShowPage();
                return this;
            }
            /**
             * <pre>
             * 显示页面
             * </pre>
             *
             * <code>string show_page = 21;</code>
             * @param value The bytes for showPage to set.
             * @return This builder for chaining.
             */
            public Builder setShowPageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setShowPageBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MsgNoticeBody();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "fromUid_",
                            "toUid_",
                            "noticeType_",
                            "sendType_",
                            "title_",
                            "content_",
                            "image_",
                            "createdTime_",
                            "platform_",
                            "productlineid_",
                            "targetType_",
                            "targetUrl_",
                            "h5Title_",
                            "h5Url_",
                            "version_",
                            "showType_",
                            "btnTitle_",
                            "goodsList_",
                            MsgNoticeGoods.class,
                            "expiredTime_",
                            "showPage_",
                    };
                    String info =
                            "\u0000\u0015\u0000\u0000\u0001\u0015\u0015\u0000\u0001\u0000\u0001\u0002\u0002\u0002"
                                    + "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208\t\u0002\n\u0004\u000b\u0004"
                                    + "\f\u0004\r\u0208\u000e\u0208\u000f\u0208\u0010\u0004\u0011\u0004\u0012\u0208\u0013\u001b\u0014\u0002"
                                    + "\u0015\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MsgNoticeBody> parser = PARSER;
                    if (parser == null) {
                        synchronized (MsgNoticeBody.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final MsgNoticeBody DEFAULT_INSTANCE;
        static {
            MsgNoticeBody defaultInstance = new MsgNoticeBody();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MsgNoticeBody.class, defaultInstance);
        }

        public static MsgNoticeBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MsgNoticeBody> PARSER;

        public static com.google.protobuf.Parser<MsgNoticeBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
