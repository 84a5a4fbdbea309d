package proto3;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Map;

public final class Track {
  private Track() {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface CommonTrackingProOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * wifi
     * </pre>
     *
     * <code>int32 is_wifi = 1;</code>
     * @return The isWifi.
     */
    int getIsWifi();

    /**
     * <pre>
     * time
     * </pre>
     *
     * <code>int64 time = 2;</code>
     * @return The time.
     */
    long getTime();

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    com.google.protobuf.ByteString
        getUidBytes();

    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The eventId.
     */
    String getEventId();
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The bytes for eventId.
     */
    com.google.protobuf.ByteString
        getEventIdBytes();

    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @return The deviceId.
     */
    String getDeviceId();
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @return The bytes for deviceId.
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @return The page.
     */
    String getPage();
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @return The bytes for page.
     */
    com.google.protobuf.ByteString
        getPageBytes();

    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @return The clientVersion.
     */
    String getClientVersion();
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @return The bytes for clientVersion.
     */
    com.google.protobuf.ByteString
        getClientVersionBytes();

    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @return The clientChannel.
     */
    String getClientChannel();
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @return The bytes for clientChannel.
     */
    com.google.protobuf.ByteString
        getClientChannelBytes();

    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @return The productname.
     */
    String getProductname();
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @return The bytes for productname.
     */
    com.google.protobuf.ByteString
        getProductnameBytes();

    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @return The platformname.
     */
    String getPlatformname();
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @return The bytes for platformname.
     */
    com.google.protobuf.ByteString
        getPlatformnameBytes();

    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @return The eventName.
     */
    String getEventName();
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @return The bytes for eventName.
     */
    com.google.protobuf.ByteString
        getEventNameBytes();

    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @return The userAgent.
     */
    String getUserAgent();
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @return The bytes for userAgent.
     */
    com.google.protobuf.ByteString
        getUserAgentBytes();

    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @return The ip.
     */
    String getIp();
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @return The bytes for ip.
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @return The bytes for requestId.
     */
    com.google.protobuf.ByteString
        getRequestIdBytes();

    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 15;</code>
     * @return The createdTime.
     */
    long getCreatedTime();

    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    int getPropertiesCount();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    boolean containsProperties(
        String key);
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getProperties();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    Map<String, String>
    getPropertiesMap();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */

    String getPropertiesOrDefault(
        String key,
        String defaultValue);
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */

    String getPropertiesOrThrow(
        String key);
  }
  public  static final class CommonTrackingPro extends
      com.google.protobuf.GeneratedMessageLite<
          CommonTrackingPro, CommonTrackingPro.Builder> implements
      CommonTrackingProOrBuilder {
    private CommonTrackingPro() {
      uid_ = "";
      eventId_ = "";
      deviceId_ = "";
      page_ = "";
      clientVersion_ = "";
      clientChannel_ = "";
      productname_ = "";
      platformname_ = "";
      eventName_ = "";
      userAgent_ = "";
      ip_ = "";
      requestId_ = "";
    }
    public static final int IS_WIFI_FIELD_NUMBER = 1;
    private int isWifi_;
    /**
     * <pre>
     * wifi
     * </pre>
     *
     * <code>int32 is_wifi = 1;</code>
     * @return The isWifi.
     */
    @Override
    public int getIsWifi() {
      return isWifi_;
    }
    /**
     * <pre>
     * wifi
     * </pre>
     *
     * <code>int32 is_wifi = 1;</code>
     * @param value The isWifi to set.
     */
    private void setIsWifi(int value) {

      isWifi_ = value;
    }
    /**
     * <pre>
     * wifi
     * </pre>
     *
     * <code>int32 is_wifi = 1;</code>
     */
    private void clearIsWifi() {

      isWifi_ = 0;
    }

    public static final int TIME_FIELD_NUMBER = 2;
    private long time_;
    /**
     * <pre>
     * time
     * </pre>
     *
     * <code>int64 time = 2;</code>
     * @return The time.
     */
    @Override
    public long getTime() {
      return time_;
    }
    /**
     * <pre>
     * time
     * </pre>
     *
     * <code>int64 time = 2;</code>
     * @param value The time to set.
     */
    private void setTime(long value) {

      time_ = value;
    }
    /**
     * <pre>
     * time
     * </pre>
     *
     * <code>int64 time = 2;</code>
     */
    private void clearTime() {

      time_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 3;
    private String uid_;
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    @Override
    public String getUid() {
      return uid_;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    @Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @param value The uid to set.
     */
    private void setUid(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      uid_ = value;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     */
    private void clearUid() {

      uid_ = getDefaultInstance().getUid();
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @param value The bytes for uid to set.
     */
    private void setUidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      uid_ = value.toStringUtf8();

    }

    public static final int EVENT_ID_FIELD_NUMBER = 4;
    private String eventId_;
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The eventId.
     */
    @Override
    public String getEventId() {
      return eventId_;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The bytes for eventId.
     */
    @Override
    public com.google.protobuf.ByteString
        getEventIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @param value The eventId to set.
     */
    private void setEventId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      eventId_ = value;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     */
    private void clearEventId() {

      eventId_ = getDefaultInstance().getEventId();
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @param value The bytes for eventId to set.
     */
    private void setEventIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      eventId_ = value.toStringUtf8();

    }

    public static final int DEVICE_ID_FIELD_NUMBER = 5;
    private String deviceId_;
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return deviceId_;
    }
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @param value The deviceId to set.
     */
    private void setDeviceId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceId_ = value;
    }
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     */
    private void clearDeviceId() {

      deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <pre>
     * deviceId
     * </pre>
     *
     * <code>string device_id = 5;</code>
     * @param value The bytes for deviceId to set.
     */
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();

    }

    public static final int PAGE_FIELD_NUMBER = 6;
    private String page_;
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @return The page.
     */
    @Override
    public String getPage() {
      return page_;
    }
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @return The bytes for page.
     */
    @Override
    public com.google.protobuf.ByteString
        getPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(page_);
    }
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @param value The page to set.
     */
    private void setPage(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      page_ = value;
    }
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     */
    private void clearPage() {

      page_ = getDefaultInstance().getPage();
    }
    /**
     * <pre>
     * page
     * </pre>
     *
     * <code>string page = 6;</code>
     * @param value The bytes for page to set.
     */
    private void setPageBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      page_ = value.toStringUtf8();

    }

    public static final int CLIENT_VERSION_FIELD_NUMBER = 7;
    private String clientVersion_;
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @return The clientVersion.
     */
    @Override
    public String getClientVersion() {
      return clientVersion_;
    }
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @return The bytes for clientVersion.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientVersion_);
    }
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @param value The clientVersion to set.
     */
    private void setClientVersion(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientVersion_ = value;
    }
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     */
    private void clearClientVersion() {

      clientVersion_ = getDefaultInstance().getClientVersion();
    }
    /**
     * <pre>
     * clientVersion
     * </pre>
     *
     * <code>string client_version = 7;</code>
     * @param value The bytes for clientVersion to set.
     */
    private void setClientVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientVersion_ = value.toStringUtf8();

    }

    public static final int CLIENT_CHANNEL_FIELD_NUMBER = 8;
    private String clientChannel_;
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @return The clientChannel.
     */
    @Override
    public String getClientChannel() {
      return clientChannel_;
    }
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @return The bytes for clientChannel.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientChannel_);
    }
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @param value The clientChannel to set.
     */
    private void setClientChannel(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientChannel_ = value;
    }
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     */
    private void clearClientChannel() {

      clientChannel_ = getDefaultInstance().getClientChannel();
    }
    /**
     * <pre>
     * clientChannel
     * </pre>
     *
     * <code>string client_channel = 8;</code>
     * @param value The bytes for clientChannel to set.
     */
    private void setClientChannelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientChannel_ = value.toStringUtf8();

    }

    public static final int PRODUCTNAME_FIELD_NUMBER = 9;
    private String productname_;
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @return The productname.
     */
    @Override
    public String getProductname() {
      return productname_;
    }
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @return The bytes for productname.
     */
    @Override
    public com.google.protobuf.ByteString
        getProductnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(productname_);
    }
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @param value The productname to set.
     */
    private void setProductname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      productname_ = value;
    }
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     */
    private void clearProductname() {

      productname_ = getDefaultInstance().getProductname();
    }
    /**
     * <pre>
     * productname
     * </pre>
     *
     * <code>string productname = 9;</code>
     * @param value The bytes for productname to set.
     */
    private void setProductnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      productname_ = value.toStringUtf8();

    }

    public static final int PLATFORMNAME_FIELD_NUMBER = 10;
    private String platformname_;
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @return The platformname.
     */
    @Override
    public String getPlatformname() {
      return platformname_;
    }
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @return The bytes for platformname.
     */
    @Override
    public com.google.protobuf.ByteString
        getPlatformnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platformname_);
    }
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @param value The platformname to set.
     */
    private void setPlatformname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      platformname_ = value;
    }
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     */
    private void clearPlatformname() {

      platformname_ = getDefaultInstance().getPlatformname();
    }
    /**
     * <pre>
     * platformname
     * </pre>
     *
     * <code>string platformname = 10;</code>
     * @param value The bytes for platformname to set.
     */
    private void setPlatformnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      platformname_ = value.toStringUtf8();

    }

    public static final int EVENT_NAME_FIELD_NUMBER = 11;
    private String eventName_;
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @return The eventName.
     */
    @Override
    public String getEventName() {
      return eventName_;
    }
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @return The bytes for eventName.
     */
    @Override
    public com.google.protobuf.ByteString
        getEventNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventName_);
    }
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @param value The eventName to set.
     */
    private void setEventName(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      eventName_ = value;
    }
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     */
    private void clearEventName() {

      eventName_ = getDefaultInstance().getEventName();
    }
    /**
     * <pre>
     * eventName
     * </pre>
     *
     * <code>string event_name = 11;</code>
     * @param value The bytes for eventName to set.
     */
    private void setEventNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      eventName_ = value.toStringUtf8();

    }

    public static final int USER_AGENT_FIELD_NUMBER = 12;
    private String userAgent_;
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @return The userAgent.
     */
    @Override
    public String getUserAgent() {
      return userAgent_;
    }
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @return The bytes for userAgent.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
    }
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @param value The userAgent to set.
     */
    private void setUserAgent(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      userAgent_ = value;
    }
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     */
    private void clearUserAgent() {

      userAgent_ = getDefaultInstance().getUserAgent();
    }
    /**
     * <pre>
     * userAgent
     * </pre>
     *
     * <code>string user_agent = 12;</code>
     * @param value The bytes for userAgent to set.
     */
    private void setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      userAgent_ = value.toStringUtf8();

    }

    public static final int IP_FIELD_NUMBER = 13;
    private String ip_;
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @return The ip.
     */
    @Override
    public String getIp() {
      return ip_;
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @return The bytes for ip.
     */
    @Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @param value The ip to set.
     */
    private void setIp(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ip_ = value;
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     */
    private void clearIp() {

      ip_ = getDefaultInstance().getIp();
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 13;</code>
     * @param value The bytes for ip to set.
     */
    private void setIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ip_ = value.toStringUtf8();

    }

    public static final int REQUEST_ID_FIELD_NUMBER = 14;
    private String requestId_;
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      requestId_ = value;
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 14;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static final int CREATED_TIME_FIELD_NUMBER = 15;
    private long createdTime_;
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 15;</code>
     * @return The createdTime.
     */
    @Override
    public long getCreatedTime() {
      return createdTime_;
    }
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 15;</code>
     * @param value The createdTime to set.
     */
    private void setCreatedTime(long value) {

      createdTime_ = value;
    }
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 15;</code>
     */
    private void clearCreatedTime() {

      createdTime_ = 0L;
    }

    public static final int PROPERTIES_FIELD_NUMBER = 16;
    private static final class PropertiesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    private com.google.protobuf.MapFieldLite<
        String, String> properties_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetProperties() {
      return properties_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableProperties() {
      if (!properties_.isMutable()) {
        properties_ = properties_.mutableCopy();
      }
      return properties_;
    }
    @Override
    public int getPropertiesCount() {
      return internalGetProperties().size();
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    @Override
    public boolean containsProperties(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetProperties().containsKey(key);
    }
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getProperties() {
      return getPropertiesMap();
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    @Override
    public Map<String, String> getPropertiesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetProperties());
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    @Override
    public String getPropertiesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 16;</code>
     */
    @Override
    public String getPropertiesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutablePropertiesMap() {
      return internalGetMutableProperties();
    }

    public static CommonTrackingPro parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommonTrackingPro parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonTrackingPro parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommonTrackingPro parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonTrackingPro parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommonTrackingPro parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonTrackingPro parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommonTrackingPro parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonTrackingPro parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonTrackingPro parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommonTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CommonTrackingPro prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommonTrackingPro, Builder> implements
        CommonTrackingProOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * wifi
       * </pre>
       *
       * <code>int32 is_wifi = 1;</code>
       * @return The isWifi.
       */
      @Override
      public int getIsWifi() {
        return instance.getIsWifi();
      }
      /**
       * <pre>
       * wifi
       * </pre>
       *
       * <code>int32 is_wifi = 1;</code>
       * @param value The isWifi to set.
       * @return This builder for chaining.
       */
      public Builder setIsWifi(int value) {
        copyOnWrite();
        instance.setIsWifi(value);
        return this;
      }
      /**
       * <pre>
       * wifi
       * </pre>
       *
       * <code>int32 is_wifi = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsWifi() {
        copyOnWrite();
        instance.clearIsWifi();
        return this;
      }

      /**
       * <pre>
       * time
       * </pre>
       *
       * <code>int64 time = 2;</code>
       * @return The time.
       */
      @Override
      public long getTime() {
        return instance.getTime();
      }
      /**
       * <pre>
       * time
       * </pre>
       *
       * <code>int64 time = 2;</code>
       * @param value The time to set.
       * @return This builder for chaining.
       */
      public Builder setTime(long value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
      }
      /**
       * <pre>
       * time
       * </pre>
       *
       * <code>int64 time = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTime() {
        copyOnWrite();
        instance.clearTime();
        return this;
      }

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return The uid.
       */
      @Override
      public String getUid() {
        return instance.getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return The bytes for uid.
       */
      @Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return instance.getUidBytes();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(
          String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @param value The bytes for uid to set.
       * @return This builder for chaining.
       */
      public Builder setUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUidBytes(value);
        return this;
      }

      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return The eventId.
       */
      @Override
      public String getEventId() {
        return instance.getEventId();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return The bytes for eventId.
       */
      @Override
      public com.google.protobuf.ByteString
          getEventIdBytes() {
        return instance.getEventIdBytes();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @param value The eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventId(
          String value) {
        copyOnWrite();
        instance.setEventId(value);
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventId() {
        copyOnWrite();
        instance.clearEventId();
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @param value The bytes for eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * deviceId
       * </pre>
       *
       * <code>string device_id = 5;</code>
       * @return The deviceId.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      /**
       * <pre>
       * deviceId
       * </pre>
       *
       * <code>string device_id = 5;</code>
       * @return The bytes for deviceId.
       */
      @Override
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * <pre>
       * deviceId
       * </pre>
       *
       * <code>string device_id = 5;</code>
       * @param value The deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <pre>
       * deviceId
       * </pre>
       *
       * <code>string device_id = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      /**
       * <pre>
       * deviceId
       * </pre>
       *
       * <code>string device_id = 5;</code>
       * @param value The bytes for deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * page
       * </pre>
       *
       * <code>string page = 6;</code>
       * @return The page.
       */
      @Override
      public String getPage() {
        return instance.getPage();
      }
      /**
       * <pre>
       * page
       * </pre>
       *
       * <code>string page = 6;</code>
       * @return The bytes for page.
       */
      @Override
      public com.google.protobuf.ByteString
          getPageBytes() {
        return instance.getPageBytes();
      }
      /**
       * <pre>
       * page
       * </pre>
       *
       * <code>string page = 6;</code>
       * @param value The page to set.
       * @return This builder for chaining.
       */
      public Builder setPage(
          String value) {
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      /**
       * <pre>
       * page
       * </pre>
       *
       * <code>string page = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }
      /**
       * <pre>
       * page
       * </pre>
       *
       * <code>string page = 6;</code>
       * @param value The bytes for page to set.
       * @return This builder for chaining.
       */
      public Builder setPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageBytes(value);
        return this;
      }

      /**
       * <pre>
       * clientVersion
       * </pre>
       *
       * <code>string client_version = 7;</code>
       * @return The clientVersion.
       */
      @Override
      public String getClientVersion() {
        return instance.getClientVersion();
      }
      /**
       * <pre>
       * clientVersion
       * </pre>
       *
       * <code>string client_version = 7;</code>
       * @return The bytes for clientVersion.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientVersionBytes() {
        return instance.getClientVersionBytes();
      }
      /**
       * <pre>
       * clientVersion
       * </pre>
       *
       * <code>string client_version = 7;</code>
       * @param value The clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersion(
          String value) {
        copyOnWrite();
        instance.setClientVersion(value);
        return this;
      }
      /**
       * <pre>
       * clientVersion
       * </pre>
       *
       * <code>string client_version = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientVersion() {
        copyOnWrite();
        instance.clearClientVersion();
        return this;
      }
      /**
       * <pre>
       * clientVersion
       * </pre>
       *
       * <code>string client_version = 7;</code>
       * @param value The bytes for clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * clientChannel
       * </pre>
       *
       * <code>string client_channel = 8;</code>
       * @return The clientChannel.
       */
      @Override
      public String getClientChannel() {
        return instance.getClientChannel();
      }
      /**
       * <pre>
       * clientChannel
       * </pre>
       *
       * <code>string client_channel = 8;</code>
       * @return The bytes for clientChannel.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientChannelBytes() {
        return instance.getClientChannelBytes();
      }
      /**
       * <pre>
       * clientChannel
       * </pre>
       *
       * <code>string client_channel = 8;</code>
       * @param value The clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannel(
          String value) {
        copyOnWrite();
        instance.setClientChannel(value);
        return this;
      }
      /**
       * <pre>
       * clientChannel
       * </pre>
       *
       * <code>string client_channel = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientChannel() {
        copyOnWrite();
        instance.clearClientChannel();
        return this;
      }
      /**
       * <pre>
       * clientChannel
       * </pre>
       *
       * <code>string client_channel = 8;</code>
       * @param value The bytes for clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientChannelBytes(value);
        return this;
      }

      /**
       * <pre>
       * productname
       * </pre>
       *
       * <code>string productname = 9;</code>
       * @return The productname.
       */
      @Override
      public String getProductname() {
        return instance.getProductname();
      }
      /**
       * <pre>
       * productname
       * </pre>
       *
       * <code>string productname = 9;</code>
       * @return The bytes for productname.
       */
      @Override
      public com.google.protobuf.ByteString
          getProductnameBytes() {
        return instance.getProductnameBytes();
      }
      /**
       * <pre>
       * productname
       * </pre>
       *
       * <code>string productname = 9;</code>
       * @param value The productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductname(
          String value) {
        copyOnWrite();
        instance.setProductname(value);
        return this;
      }
      /**
       * <pre>
       * productname
       * </pre>
       *
       * <code>string productname = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearProductname() {
        copyOnWrite();
        instance.clearProductname();
        return this;
      }
      /**
       * <pre>
       * productname
       * </pre>
       *
       * <code>string productname = 9;</code>
       * @param value The bytes for productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProductnameBytes(value);
        return this;
      }

      /**
       * <pre>
       * platformname
       * </pre>
       *
       * <code>string platformname = 10;</code>
       * @return The platformname.
       */
      @Override
      public String getPlatformname() {
        return instance.getPlatformname();
      }
      /**
       * <pre>
       * platformname
       * </pre>
       *
       * <code>string platformname = 10;</code>
       * @return The bytes for platformname.
       */
      @Override
      public com.google.protobuf.ByteString
          getPlatformnameBytes() {
        return instance.getPlatformnameBytes();
      }
      /**
       * <pre>
       * platformname
       * </pre>
       *
       * <code>string platformname = 10;</code>
       * @param value The platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformname(
          String value) {
        copyOnWrite();
        instance.setPlatformname(value);
        return this;
      }
      /**
       * <pre>
       * platformname
       * </pre>
       *
       * <code>string platformname = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatformname() {
        copyOnWrite();
        instance.clearPlatformname();
        return this;
      }
      /**
       * <pre>
       * platformname
       * </pre>
       *
       * <code>string platformname = 10;</code>
       * @param value The bytes for platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformnameBytes(value);
        return this;
      }

      /**
       * <pre>
       * eventName
       * </pre>
       *
       * <code>string event_name = 11;</code>
       * @return The eventName.
       */
      @Override
      public String getEventName() {
        return instance.getEventName();
      }
      /**
       * <pre>
       * eventName
       * </pre>
       *
       * <code>string event_name = 11;</code>
       * @return The bytes for eventName.
       */
      @Override
      public com.google.protobuf.ByteString
          getEventNameBytes() {
        return instance.getEventNameBytes();
      }
      /**
       * <pre>
       * eventName
       * </pre>
       *
       * <code>string event_name = 11;</code>
       * @param value The eventName to set.
       * @return This builder for chaining.
       */
      public Builder setEventName(
          String value) {
        copyOnWrite();
        instance.setEventName(value);
        return this;
      }
      /**
       * <pre>
       * eventName
       * </pre>
       *
       * <code>string event_name = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventName() {
        copyOnWrite();
        instance.clearEventName();
        return this;
      }
      /**
       * <pre>
       * eventName
       * </pre>
       *
       * <code>string event_name = 11;</code>
       * @param value The bytes for eventName to set.
       * @return This builder for chaining.
       */
      public Builder setEventNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * userAgent
       * </pre>
       *
       * <code>string user_agent = 12;</code>
       * @return The userAgent.
       */
      @Override
      public String getUserAgent() {
        return instance.getUserAgent();
      }
      /**
       * <pre>
       * userAgent
       * </pre>
       *
       * <code>string user_agent = 12;</code>
       * @return The bytes for userAgent.
       */
      @Override
      public com.google.protobuf.ByteString
          getUserAgentBytes() {
        return instance.getUserAgentBytes();
      }
      /**
       * <pre>
       * userAgent
       * </pre>
       *
       * <code>string user_agent = 12;</code>
       * @param value The userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgent(
          String value) {
        copyOnWrite();
        instance.setUserAgent(value);
        return this;
      }
      /**
       * <pre>
       * userAgent
       * </pre>
       *
       * <code>string user_agent = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserAgent() {
        copyOnWrite();
        instance.clearUserAgent();
        return this;
      }
      /**
       * <pre>
       * userAgent
       * </pre>
       *
       * <code>string user_agent = 12;</code>
       * @param value The bytes for userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserAgentBytes(value);
        return this;
      }

      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 13;</code>
       * @return The ip.
       */
      @Override
      public String getIp() {
        return instance.getIp();
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 13;</code>
       * @return The bytes for ip.
       */
      @Override
      public com.google.protobuf.ByteString
          getIpBytes() {
        return instance.getIpBytes();
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 13;</code>
       * @param value The ip to set.
       * @return This builder for chaining.
       */
      public Builder setIp(
          String value) {
        copyOnWrite();
        instance.setIp(value);
        return this;
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearIp() {
        copyOnWrite();
        instance.clearIp();
        return this;
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 13;</code>
       * @param value The bytes for ip to set.
       * @return This builder for chaining.
       */
      public Builder setIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpBytes(value);
        return this;
      }

      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 14;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 14;</code>
       * @return The bytes for requestId.
       */
      @Override
      public com.google.protobuf.ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 14;</code>
       * @param value The requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 14;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 15;</code>
       * @return The createdTime.
       */
      @Override
      public long getCreatedTime() {
        return instance.getCreatedTime();
      }
      /**
       * <pre>
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 15;</code>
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
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreatedTime() {
        copyOnWrite();
        instance.clearCreatedTime();
        return this;
      }

      @Override
      public int getPropertiesCount() {
        return instance.getPropertiesMap().size();
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      @Override
      public boolean containsProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getPropertiesMap().containsKey(key);
      }

      public Builder clearProperties() {
        copyOnWrite();
        instance.getMutablePropertiesMap().clear();
        return this;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      public Builder removeProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getPropertiesMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getProperties() {
        return getPropertiesMap();
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      @Override
      public Map<String, String> getPropertiesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getPropertiesMap());
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      @Override
      public String getPropertiesOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      @Override
      public String getPropertiesOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putProperties(
          String key,
          String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().put(key, value);
        return this;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 16;</code>
       */
      public Builder putAllProperties(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutablePropertiesMap().putAll(values);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CommonTrackingPro();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "isWifi_",
              "time_",
              "uid_",
              "eventId_",
              "deviceId_",
              "page_",
              "clientVersion_",
              "clientChannel_",
              "productname_",
              "platformname_",
              "eventName_",
              "userAgent_",
              "ip_",
              "requestId_",
              "createdTime_",
              "properties_",
              PropertiesDefaultEntryHolder.defaultEntry,
            };
            String info =
                "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0001\u0000\u0000\u0001\u0004\u0002\u0002" +
                "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b" +
                "\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0002\u00102";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CommonTrackingPro> parser = PARSER;
          if (parser == null) {
            synchronized (CommonTrackingPro.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CommonTrackingPro>(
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


    private static final CommonTrackingPro DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommonTrackingPro();
      GeneratedMessageLite.registerDefaultInstance(
          CommonTrackingPro.class, DEFAULT_INSTANCE);
    }

    public static CommonTrackingPro getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommonTrackingPro> PARSER;

    public static com.google.protobuf.Parser<CommonTrackingPro> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageTrackingProOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 is_wifi = 1;</code>
     * @return The isWifi.
     */
    int getIsWifi();

    /**
     * <code>int64 begin_time = 2;</code>
     * @return The beginTime.
     */
    long getBeginTime();

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    com.google.protobuf.ByteString
        getUidBytes();

    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The eventId.
     */
    String getEventId();
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The bytes for eventId.
     */
    com.google.protobuf.ByteString
        getEventIdBytes();

    /**
     * <pre>
     * second
     * </pre>
     *
     * <code>int64 sec = 5;</code>
     * @return The sec.
     */
    long getSec();

    /**
     * <code>string device_id = 6;</code>
     * @return The deviceId.
     */
    String getDeviceId();
    /**
     * <code>string device_id = 6;</code>
     * @return The bytes for deviceId.
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    /**
     * <code>string page = 7;</code>
     * @return The page.
     */
    String getPage();
    /**
     * <code>string page = 7;</code>
     * @return The bytes for page.
     */
    com.google.protobuf.ByteString
        getPageBytes();

    /**
     * <code>string from_page = 8;</code>
     * @return The fromPage.
     */
    String getFromPage();
    /**
     * <code>string from_page = 8;</code>
     * @return The bytes for fromPage.
     */
    com.google.protobuf.ByteString
        getFromPageBytes();

    /**
     * <code>string params = 9;</code>
     * @return The params.
     */
    String getParams();
    /**
     * <code>string params = 9;</code>
     * @return The bytes for params.
     */
    com.google.protobuf.ByteString
        getParamsBytes();

    /**
     * <code>string client_version = 10;</code>
     * @return The clientVersion.
     */
    String getClientVersion();
    /**
     * <code>string client_version = 10;</code>
     * @return The bytes for clientVersion.
     */
    com.google.protobuf.ByteString
        getClientVersionBytes();

    /**
     * <code>string client_channel = 11;</code>
     * @return The clientChannel.
     */
    String getClientChannel();
    /**
     * <code>string client_channel = 11;</code>
     * @return The bytes for clientChannel.
     */
    com.google.protobuf.ByteString
        getClientChannelBytes();

    /**
     * <code>string productname = 12;</code>
     * @return The productname.
     */
    String getProductname();
    /**
     * <code>string productname = 12;</code>
     * @return The bytes for productname.
     */
    com.google.protobuf.ByteString
        getProductnameBytes();

    /**
     * <code>string platformname = 13;</code>
     * @return The platformname.
     */
    String getPlatformname();
    /**
     * <code>string platformname = 13;</code>
     * @return The bytes for platformname.
     */
    com.google.protobuf.ByteString
        getPlatformnameBytes();

    /**
     * <code>string user_agent = 14;</code>
     * @return The userAgent.
     */
    String getUserAgent();
    /**
     * <code>string user_agent = 14;</code>
     * @return The bytes for userAgent.
     */
    com.google.protobuf.ByteString
        getUserAgentBytes();

    /**
     * <code>string ip = 15;</code>
     * @return The ip.
     */
    String getIp();
    /**
     * <code>string ip = 15;</code>
     * @return The bytes for ip.
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <code>string request_id = 16;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * <code>string request_id = 16;</code>
     * @return The bytes for requestId.
     */
    com.google.protobuf.ByteString
        getRequestIdBytes();

    /**
     * <code>int64 created_time = 17;</code>
     * @return The createdTime.
     */
    long getCreatedTime();

    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    int getPropertiesCount();
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    boolean containsProperties(
        String key);
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getProperties();
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    Map<String, String>
    getPropertiesMap();
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */

    String getPropertiesOrDefault(
        String key,
        String defaultValue);
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */

    String getPropertiesOrThrow(
        String key);
  }
  public  static final class PageTrackingPro extends
      com.google.protobuf.GeneratedMessageLite<
          PageTrackingPro, PageTrackingPro.Builder> implements
      PageTrackingProOrBuilder {
    private PageTrackingPro() {
      uid_ = "";
      eventId_ = "";
      deviceId_ = "";
      page_ = "";
      fromPage_ = "";
      params_ = "";
      clientVersion_ = "";
      clientChannel_ = "";
      productname_ = "";
      platformname_ = "";
      userAgent_ = "";
      ip_ = "";
      requestId_ = "";
    }
    public static final int IS_WIFI_FIELD_NUMBER = 1;
    private int isWifi_;
    /**
     * <code>int32 is_wifi = 1;</code>
     * @return The isWifi.
     */
    @Override
    public int getIsWifi() {
      return isWifi_;
    }
    /**
     * <code>int32 is_wifi = 1;</code>
     * @param value The isWifi to set.
     */
    private void setIsWifi(int value) {

      isWifi_ = value;
    }
    /**
     * <code>int32 is_wifi = 1;</code>
     */
    private void clearIsWifi() {

      isWifi_ = 0;
    }

    public static final int BEGIN_TIME_FIELD_NUMBER = 2;
    private long beginTime_;
    /**
     * <code>int64 begin_time = 2;</code>
     * @return The beginTime.
     */
    @Override
    public long getBeginTime() {
      return beginTime_;
    }
    /**
     * <code>int64 begin_time = 2;</code>
     * @param value The beginTime to set.
     */
    private void setBeginTime(long value) {

      beginTime_ = value;
    }
    /**
     * <code>int64 begin_time = 2;</code>
     */
    private void clearBeginTime() {

      beginTime_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 3;
    private String uid_;
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    @Override
    public String getUid() {
      return uid_;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    @Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @param value The uid to set.
     */
    private void setUid(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      uid_ = value;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     */
    private void clearUid() {

      uid_ = getDefaultInstance().getUid();
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 3;</code>
     * @param value The bytes for uid to set.
     */
    private void setUidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      uid_ = value.toStringUtf8();

    }

    public static final int EVENT_ID_FIELD_NUMBER = 4;
    private String eventId_;
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The eventId.
     */
    @Override
    public String getEventId() {
      return eventId_;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @return The bytes for eventId.
     */
    @Override
    public com.google.protobuf.ByteString
        getEventIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @param value The eventId to set.
     */
    private void setEventId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      eventId_ = value;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     */
    private void clearEventId() {

      eventId_ = getDefaultInstance().getEventId();
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 4;</code>
     * @param value The bytes for eventId to set.
     */
    private void setEventIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      eventId_ = value.toStringUtf8();

    }

    public static final int SEC_FIELD_NUMBER = 5;
    private long sec_;
    /**
     * <pre>
     * second
     * </pre>
     *
     * <code>int64 sec = 5;</code>
     * @return The sec.
     */
    @Override
    public long getSec() {
      return sec_;
    }
    /**
     * <pre>
     * second
     * </pre>
     *
     * <code>int64 sec = 5;</code>
     * @param value The sec to set.
     */
    private void setSec(long value) {

      sec_ = value;
    }
    /**
     * <pre>
     * second
     * </pre>
     *
     * <code>int64 sec = 5;</code>
     */
    private void clearSec() {

      sec_ = 0L;
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 6;
    private String deviceId_;
    /**
     * <code>string device_id = 6;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return deviceId_;
    }
    /**
     * <code>string device_id = 6;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <code>string device_id = 6;</code>
     * @param value The deviceId to set.
     */
    private void setDeviceId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceId_ = value;
    }
    /**
     * <code>string device_id = 6;</code>
     */
    private void clearDeviceId() {

      deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <code>string device_id = 6;</code>
     * @param value The bytes for deviceId to set.
     */
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();

    }

    public static final int PAGE_FIELD_NUMBER = 7;
    private String page_;
    /**
     * <code>string page = 7;</code>
     * @return The page.
     */
    @Override
    public String getPage() {
      return page_;
    }
    /**
     * <code>string page = 7;</code>
     * @return The bytes for page.
     */
    @Override
    public com.google.protobuf.ByteString
        getPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(page_);
    }
    /**
     * <code>string page = 7;</code>
     * @param value The page to set.
     */
    private void setPage(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      page_ = value;
    }
    /**
     * <code>string page = 7;</code>
     */
    private void clearPage() {

      page_ = getDefaultInstance().getPage();
    }
    /**
     * <code>string page = 7;</code>
     * @param value The bytes for page to set.
     */
    private void setPageBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      page_ = value.toStringUtf8();

    }

    public static final int FROM_PAGE_FIELD_NUMBER = 8;
    private String fromPage_;
    /**
     * <code>string from_page = 8;</code>
     * @return The fromPage.
     */
    @Override
    public String getFromPage() {
      return fromPage_;
    }
    /**
     * <code>string from_page = 8;</code>
     * @return The bytes for fromPage.
     */
    @Override
    public com.google.protobuf.ByteString
        getFromPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fromPage_);
    }
    /**
     * <code>string from_page = 8;</code>
     * @param value The fromPage to set.
     */
    private void setFromPage(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      fromPage_ = value;
    }
    /**
     * <code>string from_page = 8;</code>
     */
    private void clearFromPage() {

      fromPage_ = getDefaultInstance().getFromPage();
    }
    /**
     * <code>string from_page = 8;</code>
     * @param value The bytes for fromPage to set.
     */
    private void setFromPageBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      fromPage_ = value.toStringUtf8();

    }

    public static final int PARAMS_FIELD_NUMBER = 9;
    private String params_;
    /**
     * <code>string params = 9;</code>
     * @return The params.
     */
    @Override
    public String getParams() {
      return params_;
    }
    /**
     * <code>string params = 9;</code>
     * @return The bytes for params.
     */
    @Override
    public com.google.protobuf.ByteString
        getParamsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(params_);
    }
    /**
     * <code>string params = 9;</code>
     * @param value The params to set.
     */
    private void setParams(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      params_ = value;
    }
    /**
     * <code>string params = 9;</code>
     */
    private void clearParams() {

      params_ = getDefaultInstance().getParams();
    }
    /**
     * <code>string params = 9;</code>
     * @param value The bytes for params to set.
     */
    private void setParamsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      params_ = value.toStringUtf8();

    }

    public static final int CLIENT_VERSION_FIELD_NUMBER = 10;
    private String clientVersion_;
    /**
     * <code>string client_version = 10;</code>
     * @return The clientVersion.
     */
    @Override
    public String getClientVersion() {
      return clientVersion_;
    }
    /**
     * <code>string client_version = 10;</code>
     * @return The bytes for clientVersion.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientVersion_);
    }
    /**
     * <code>string client_version = 10;</code>
     * @param value The clientVersion to set.
     */
    private void setClientVersion(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientVersion_ = value;
    }
    /**
     * <code>string client_version = 10;</code>
     */
    private void clearClientVersion() {

      clientVersion_ = getDefaultInstance().getClientVersion();
    }
    /**
     * <code>string client_version = 10;</code>
     * @param value The bytes for clientVersion to set.
     */
    private void setClientVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientVersion_ = value.toStringUtf8();

    }

    public static final int CLIENT_CHANNEL_FIELD_NUMBER = 11;
    private String clientChannel_;
    /**
     * <code>string client_channel = 11;</code>
     * @return The clientChannel.
     */
    @Override
    public String getClientChannel() {
      return clientChannel_;
    }
    /**
     * <code>string client_channel = 11;</code>
     * @return The bytes for clientChannel.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientChannel_);
    }
    /**
     * <code>string client_channel = 11;</code>
     * @param value The clientChannel to set.
     */
    private void setClientChannel(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientChannel_ = value;
    }
    /**
     * <code>string client_channel = 11;</code>
     */
    private void clearClientChannel() {

      clientChannel_ = getDefaultInstance().getClientChannel();
    }
    /**
     * <code>string client_channel = 11;</code>
     * @param value The bytes for clientChannel to set.
     */
    private void setClientChannelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientChannel_ = value.toStringUtf8();

    }

    public static final int PRODUCTNAME_FIELD_NUMBER = 12;
    private String productname_;
    /**
     * <code>string productname = 12;</code>
     * @return The productname.
     */
    @Override
    public String getProductname() {
      return productname_;
    }
    /**
     * <code>string productname = 12;</code>
     * @return The bytes for productname.
     */
    @Override
    public com.google.protobuf.ByteString
        getProductnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(productname_);
    }
    /**
     * <code>string productname = 12;</code>
     * @param value The productname to set.
     */
    private void setProductname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      productname_ = value;
    }
    /**
     * <code>string productname = 12;</code>
     */
    private void clearProductname() {

      productname_ = getDefaultInstance().getProductname();
    }
    /**
     * <code>string productname = 12;</code>
     * @param value The bytes for productname to set.
     */
    private void setProductnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      productname_ = value.toStringUtf8();

    }

    public static final int PLATFORMNAME_FIELD_NUMBER = 13;
    private String platformname_;
    /**
     * <code>string platformname = 13;</code>
     * @return The platformname.
     */
    @Override
    public String getPlatformname() {
      return platformname_;
    }
    /**
     * <code>string platformname = 13;</code>
     * @return The bytes for platformname.
     */
    @Override
    public com.google.protobuf.ByteString
        getPlatformnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platformname_);
    }
    /**
     * <code>string platformname = 13;</code>
     * @param value The platformname to set.
     */
    private void setPlatformname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      platformname_ = value;
    }
    /**
     * <code>string platformname = 13;</code>
     */
    private void clearPlatformname() {

      platformname_ = getDefaultInstance().getPlatformname();
    }
    /**
     * <code>string platformname = 13;</code>
     * @param value The bytes for platformname to set.
     */
    private void setPlatformnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      platformname_ = value.toStringUtf8();

    }

    public static final int USER_AGENT_FIELD_NUMBER = 14;
    private String userAgent_;
    /**
     * <code>string user_agent = 14;</code>
     * @return The userAgent.
     */
    @Override
    public String getUserAgent() {
      return userAgent_;
    }
    /**
     * <code>string user_agent = 14;</code>
     * @return The bytes for userAgent.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
    }
    /**
     * <code>string user_agent = 14;</code>
     * @param value The userAgent to set.
     */
    private void setUserAgent(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      userAgent_ = value;
    }
    /**
     * <code>string user_agent = 14;</code>
     */
    private void clearUserAgent() {

      userAgent_ = getDefaultInstance().getUserAgent();
    }
    /**
     * <code>string user_agent = 14;</code>
     * @param value The bytes for userAgent to set.
     */
    private void setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      userAgent_ = value.toStringUtf8();

    }

    public static final int IP_FIELD_NUMBER = 15;
    private String ip_;
    /**
     * <code>string ip = 15;</code>
     * @return The ip.
     */
    @Override
    public String getIp() {
      return ip_;
    }
    /**
     * <code>string ip = 15;</code>
     * @return The bytes for ip.
     */
    @Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }
    /**
     * <code>string ip = 15;</code>
     * @param value The ip to set.
     */
    private void setIp(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ip_ = value;
    }
    /**
     * <code>string ip = 15;</code>
     */
    private void clearIp() {

      ip_ = getDefaultInstance().getIp();
    }
    /**
     * <code>string ip = 15;</code>
     * @param value The bytes for ip to set.
     */
    private void setIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ip_ = value.toStringUtf8();

    }

    public static final int REQUEST_ID_FIELD_NUMBER = 16;
    private String requestId_;
    /**
     * <code>string request_id = 16;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <code>string request_id = 16;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <code>string request_id = 16;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      requestId_ = value;
    }
    /**
     * <code>string request_id = 16;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <code>string request_id = 16;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static final int CREATED_TIME_FIELD_NUMBER = 17;
    private long createdTime_;
    /**
     * <code>int64 created_time = 17;</code>
     * @return The createdTime.
     */
    @Override
    public long getCreatedTime() {
      return createdTime_;
    }
    /**
     * <code>int64 created_time = 17;</code>
     * @param value The createdTime to set.
     */
    private void setCreatedTime(long value) {

      createdTime_ = value;
    }
    /**
     * <code>int64 created_time = 17;</code>
     */
    private void clearCreatedTime() {

      createdTime_ = 0L;
    }

    public static final int PROPERTIES_FIELD_NUMBER = 18;
    private static final class PropertiesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    private com.google.protobuf.MapFieldLite<
        String, String> properties_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetProperties() {
      return properties_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableProperties() {
      if (!properties_.isMutable()) {
        properties_ = properties_.mutableCopy();
      }
      return properties_;
    }
    @Override
    public int getPropertiesCount() {
      return internalGetProperties().size();
    }
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    @Override
    public boolean containsProperties(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetProperties().containsKey(key);
    }
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getProperties() {
      return getPropertiesMap();
    }
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    @Override
    public Map<String, String> getPropertiesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetProperties());
    }
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    @Override
    public String getPropertiesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; properties = 18;</code>
     */
    @Override
    public String getPropertiesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutablePropertiesMap() {
      return internalGetMutableProperties();
    }

    public static PageTrackingPro parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PageTrackingPro parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageTrackingPro parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PageTrackingPro parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageTrackingPro parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PageTrackingPro parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageTrackingPro parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PageTrackingPro parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageTrackingPro parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PageTrackingPro parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PageTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PageTrackingPro prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PageTrackingPro, Builder> implements
        PageTrackingProOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 is_wifi = 1;</code>
       * @return The isWifi.
       */
      @Override
      public int getIsWifi() {
        return instance.getIsWifi();
      }
      /**
       * <code>int32 is_wifi = 1;</code>
       * @param value The isWifi to set.
       * @return This builder for chaining.
       */
      public Builder setIsWifi(int value) {
        copyOnWrite();
        instance.setIsWifi(value);
        return this;
      }
      /**
       * <code>int32 is_wifi = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsWifi() {
        copyOnWrite();
        instance.clearIsWifi();
        return this;
      }

      /**
       * <code>int64 begin_time = 2;</code>
       * @return The beginTime.
       */
      @Override
      public long getBeginTime() {
        return instance.getBeginTime();
      }
      /**
       * <code>int64 begin_time = 2;</code>
       * @param value The beginTime to set.
       * @return This builder for chaining.
       */
      public Builder setBeginTime(long value) {
        copyOnWrite();
        instance.setBeginTime(value);
        return this;
      }
      /**
       * <code>int64 begin_time = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearBeginTime() {
        copyOnWrite();
        instance.clearBeginTime();
        return this;
      }

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return The uid.
       */
      @Override
      public String getUid() {
        return instance.getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return The bytes for uid.
       */
      @Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return instance.getUidBytes();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(
          String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 3;</code>
       * @param value The bytes for uid to set.
       * @return This builder for chaining.
       */
      public Builder setUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUidBytes(value);
        return this;
      }

      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return The eventId.
       */
      @Override
      public String getEventId() {
        return instance.getEventId();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return The bytes for eventId.
       */
      @Override
      public com.google.protobuf.ByteString
          getEventIdBytes() {
        return instance.getEventIdBytes();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @param value The eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventId(
          String value) {
        copyOnWrite();
        instance.setEventId(value);
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventId() {
        copyOnWrite();
        instance.clearEventId();
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 4;</code>
       * @param value The bytes for eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * second
       * </pre>
       *
       * <code>int64 sec = 5;</code>
       * @return The sec.
       */
      @Override
      public long getSec() {
        return instance.getSec();
      }
      /**
       * <pre>
       * second
       * </pre>
       *
       * <code>int64 sec = 5;</code>
       * @param value The sec to set.
       * @return This builder for chaining.
       */
      public Builder setSec(long value) {
        copyOnWrite();
        instance.setSec(value);
        return this;
      }
      /**
       * <pre>
       * second
       * </pre>
       *
       * <code>int64 sec = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSec() {
        copyOnWrite();
        instance.clearSec();
        return this;
      }

      /**
       * <code>string device_id = 6;</code>
       * @return The deviceId.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      /**
       * <code>string device_id = 6;</code>
       * @return The bytes for deviceId.
       */
      @Override
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * <code>string device_id = 6;</code>
       * @param value The deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <code>string device_id = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      /**
       * <code>string device_id = 6;</code>
       * @param value The bytes for deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      /**
       * <code>string page = 7;</code>
       * @return The page.
       */
      @Override
      public String getPage() {
        return instance.getPage();
      }
      /**
       * <code>string page = 7;</code>
       * @return The bytes for page.
       */
      @Override
      public com.google.protobuf.ByteString
          getPageBytes() {
        return instance.getPageBytes();
      }
      /**
       * <code>string page = 7;</code>
       * @param value The page to set.
       * @return This builder for chaining.
       */
      public Builder setPage(
          String value) {
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      /**
       * <code>string page = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }
      /**
       * <code>string page = 7;</code>
       * @param value The bytes for page to set.
       * @return This builder for chaining.
       */
      public Builder setPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageBytes(value);
        return this;
      }

      /**
       * <code>string from_page = 8;</code>
       * @return The fromPage.
       */
      @Override
      public String getFromPage() {
        return instance.getFromPage();
      }
      /**
       * <code>string from_page = 8;</code>
       * @return The bytes for fromPage.
       */
      @Override
      public com.google.protobuf.ByteString
          getFromPageBytes() {
        return instance.getFromPageBytes();
      }
      /**
       * <code>string from_page = 8;</code>
       * @param value The fromPage to set.
       * @return This builder for chaining.
       */
      public Builder setFromPage(
          String value) {
        copyOnWrite();
        instance.setFromPage(value);
        return this;
      }
      /**
       * <code>string from_page = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearFromPage() {
        copyOnWrite();
        instance.clearFromPage();
        return this;
      }
      /**
       * <code>string from_page = 8;</code>
       * @param value The bytes for fromPage to set.
       * @return This builder for chaining.
       */
      public Builder setFromPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFromPageBytes(value);
        return this;
      }

      /**
       * <code>string params = 9;</code>
       * @return The params.
       */
      @Override
      public String getParams() {
        return instance.getParams();
      }
      /**
       * <code>string params = 9;</code>
       * @return The bytes for params.
       */
      @Override
      public com.google.protobuf.ByteString
          getParamsBytes() {
        return instance.getParamsBytes();
      }
      /**
       * <code>string params = 9;</code>
       * @param value The params to set.
       * @return This builder for chaining.
       */
      public Builder setParams(
          String value) {
        copyOnWrite();
        instance.setParams(value);
        return this;
      }
      /**
       * <code>string params = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearParams() {
        copyOnWrite();
        instance.clearParams();
        return this;
      }
      /**
       * <code>string params = 9;</code>
       * @param value The bytes for params to set.
       * @return This builder for chaining.
       */
      public Builder setParamsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamsBytes(value);
        return this;
      }

      /**
       * <code>string client_version = 10;</code>
       * @return The clientVersion.
       */
      @Override
      public String getClientVersion() {
        return instance.getClientVersion();
      }
      /**
       * <code>string client_version = 10;</code>
       * @return The bytes for clientVersion.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientVersionBytes() {
        return instance.getClientVersionBytes();
      }
      /**
       * <code>string client_version = 10;</code>
       * @param value The clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersion(
          String value) {
        copyOnWrite();
        instance.setClientVersion(value);
        return this;
      }
      /**
       * <code>string client_version = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientVersion() {
        copyOnWrite();
        instance.clearClientVersion();
        return this;
      }
      /**
       * <code>string client_version = 10;</code>
       * @param value The bytes for clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientVersionBytes(value);
        return this;
      }

      /**
       * <code>string client_channel = 11;</code>
       * @return The clientChannel.
       */
      @Override
      public String getClientChannel() {
        return instance.getClientChannel();
      }
      /**
       * <code>string client_channel = 11;</code>
       * @return The bytes for clientChannel.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientChannelBytes() {
        return instance.getClientChannelBytes();
      }
      /**
       * <code>string client_channel = 11;</code>
       * @param value The clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannel(
          String value) {
        copyOnWrite();
        instance.setClientChannel(value);
        return this;
      }
      /**
       * <code>string client_channel = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientChannel() {
        copyOnWrite();
        instance.clearClientChannel();
        return this;
      }
      /**
       * <code>string client_channel = 11;</code>
       * @param value The bytes for clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientChannelBytes(value);
        return this;
      }

      /**
       * <code>string productname = 12;</code>
       * @return The productname.
       */
      @Override
      public String getProductname() {
        return instance.getProductname();
      }
      /**
       * <code>string productname = 12;</code>
       * @return The bytes for productname.
       */
      @Override
      public com.google.protobuf.ByteString
          getProductnameBytes() {
        return instance.getProductnameBytes();
      }
      /**
       * <code>string productname = 12;</code>
       * @param value The productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductname(
          String value) {
        copyOnWrite();
        instance.setProductname(value);
        return this;
      }
      /**
       * <code>string productname = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearProductname() {
        copyOnWrite();
        instance.clearProductname();
        return this;
      }
      /**
       * <code>string productname = 12;</code>
       * @param value The bytes for productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProductnameBytes(value);
        return this;
      }

      /**
       * <code>string platformname = 13;</code>
       * @return The platformname.
       */
      @Override
      public String getPlatformname() {
        return instance.getPlatformname();
      }
      /**
       * <code>string platformname = 13;</code>
       * @return The bytes for platformname.
       */
      @Override
      public com.google.protobuf.ByteString
          getPlatformnameBytes() {
        return instance.getPlatformnameBytes();
      }
      /**
       * <code>string platformname = 13;</code>
       * @param value The platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformname(
          String value) {
        copyOnWrite();
        instance.setPlatformname(value);
        return this;
      }
      /**
       * <code>string platformname = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatformname() {
        copyOnWrite();
        instance.clearPlatformname();
        return this;
      }
      /**
       * <code>string platformname = 13;</code>
       * @param value The bytes for platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformnameBytes(value);
        return this;
      }

      /**
       * <code>string user_agent = 14;</code>
       * @return The userAgent.
       */
      @Override
      public String getUserAgent() {
        return instance.getUserAgent();
      }
      /**
       * <code>string user_agent = 14;</code>
       * @return The bytes for userAgent.
       */
      @Override
      public com.google.protobuf.ByteString
          getUserAgentBytes() {
        return instance.getUserAgentBytes();
      }
      /**
       * <code>string user_agent = 14;</code>
       * @param value The userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgent(
          String value) {
        copyOnWrite();
        instance.setUserAgent(value);
        return this;
      }
      /**
       * <code>string user_agent = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserAgent() {
        copyOnWrite();
        instance.clearUserAgent();
        return this;
      }
      /**
       * <code>string user_agent = 14;</code>
       * @param value The bytes for userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserAgentBytes(value);
        return this;
      }

      /**
       * <code>string ip = 15;</code>
       * @return The ip.
       */
      @Override
      public String getIp() {
        return instance.getIp();
      }
      /**
       * <code>string ip = 15;</code>
       * @return The bytes for ip.
       */
      @Override
      public com.google.protobuf.ByteString
          getIpBytes() {
        return instance.getIpBytes();
      }
      /**
       * <code>string ip = 15;</code>
       * @param value The ip to set.
       * @return This builder for chaining.
       */
      public Builder setIp(
          String value) {
        copyOnWrite();
        instance.setIp(value);
        return this;
      }
      /**
       * <code>string ip = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearIp() {
        copyOnWrite();
        instance.clearIp();
        return this;
      }
      /**
       * <code>string ip = 15;</code>
       * @param value The bytes for ip to set.
       * @return This builder for chaining.
       */
      public Builder setIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpBytes(value);
        return this;
      }

      /**
       * <code>string request_id = 16;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <code>string request_id = 16;</code>
       * @return The bytes for requestId.
       */
      @Override
      public com.google.protobuf.ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <code>string request_id = 16;</code>
       * @param value The requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <code>string request_id = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * <code>string request_id = 16;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <code>int64 created_time = 17;</code>
       * @return The createdTime.
       */
      @Override
      public long getCreatedTime() {
        return instance.getCreatedTime();
      }
      /**
       * <code>int64 created_time = 17;</code>
       * @param value The createdTime to set.
       * @return This builder for chaining.
       */
      public Builder setCreatedTime(long value) {
        copyOnWrite();
        instance.setCreatedTime(value);
        return this;
      }
      /**
       * <code>int64 created_time = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreatedTime() {
        copyOnWrite();
        instance.clearCreatedTime();
        return this;
      }

      @Override
      public int getPropertiesCount() {
        return instance.getPropertiesMap().size();
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      @Override
      public boolean containsProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getPropertiesMap().containsKey(key);
      }

      public Builder clearProperties() {
        copyOnWrite();
        instance.getMutablePropertiesMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      public Builder removeProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getPropertiesMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getProperties() {
        return getPropertiesMap();
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      @Override
      public Map<String, String> getPropertiesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getPropertiesMap());
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      @Override
      public String getPropertiesOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      @Override
      public String getPropertiesOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putProperties(
          String key,
          String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().put(key, value);
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; properties = 18;</code>
       */
      public Builder putAllProperties(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutablePropertiesMap().putAll(values);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PageTrackingPro();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "isWifi_",
              "beginTime_",
              "uid_",
              "eventId_",
              "sec_",
              "deviceId_",
              "page_",
              "fromPage_",
              "params_",
              "clientVersion_",
              "clientChannel_",
              "productname_",
              "platformname_",
              "userAgent_",
              "ip_",
              "requestId_",
              "createdTime_",
              "properties_",
              PropertiesDefaultEntryHolder.defaultEntry,
            };
            String info =
                "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0001\u0000\u0000\u0001\u0004\u0002\u0002" +
                "\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b" +
                "\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0002\u00122";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PageTrackingPro> parser = PARSER;
          if (parser == null) {
            synchronized (PageTrackingPro.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PageTrackingPro>(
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


    private static final PageTrackingPro DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PageTrackingPro();
      GeneratedMessageLite.registerDefaultInstance(
          PageTrackingPro.class, DEFAULT_INSTANCE);
    }

    public static PageTrackingPro getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageTrackingPro> PARSER;

    public static com.google.protobuf.Parser<PageTrackingPro> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ReadTrackingProOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * comicId
     * </pre>
     *
     * <code>int64 comic_id = 1;</code>
     * @return The comicId.
     */
    long getComicId();

    /**
     * <pre>
     * chapterId
     * </pre>
     *
     * <code>int64 chapter_id = 2;</code>
     * @return The chapterId.
     */
    long getChapterId();

    /**
     * <pre>
     * beginTime
     * </pre>
     *
     * <code>int64 begin_time = 3;</code>
     * @return The beginTime.
     */
    long getBeginTime();

    /**
     * <pre>
     * readSec
     * </pre>
     *
     * <code>int64 read_sec = 4;</code>
     * @return The readSec.
     */
    long getReadSec();

    /**
     * <pre>
     * isWifi
     * </pre>
     *
     * <code>int32 is_wifi = 5;</code>
     * @return The isWifi.
     */
    int getIsWifi();

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The bytes for uid.
     */
    com.google.protobuf.ByteString
        getUidBytes();

    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @return The eventId.
     */
    String getEventId();
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @return The bytes for eventId.
     */
    com.google.protobuf.ByteString
        getEventIdBytes();

    /**
     * <code>string device_id = 8;</code>
     * @return The deviceId.
     */
    String getDeviceId();
    /**
     * <code>string device_id = 8;</code>
     * @return The bytes for deviceId.
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    /**
     * <code>string client_version = 9;</code>
     * @return The clientVersion.
     */
    String getClientVersion();
    /**
     * <code>string client_version = 9;</code>
     * @return The bytes for clientVersion.
     */
    com.google.protobuf.ByteString
        getClientVersionBytes();

    /**
     * <code>string client_channel = 10;</code>
     * @return The clientChannel.
     */
    String getClientChannel();
    /**
     * <code>string client_channel = 10;</code>
     * @return The bytes for clientChannel.
     */
    com.google.protobuf.ByteString
        getClientChannelBytes();

    /**
     * <code>string productname = 11;</code>
     * @return The productname.
     */
    String getProductname();
    /**
     * <code>string productname = 11;</code>
     * @return The bytes for productname.
     */
    com.google.protobuf.ByteString
        getProductnameBytes();

    /**
     * <code>string platformname = 12;</code>
     * @return The platformname.
     */
    String getPlatformname();
    /**
     * <code>string platformname = 12;</code>
     * @return The bytes for platformname.
     */
    com.google.protobuf.ByteString
        getPlatformnameBytes();

    /**
     * <code>string user_agent = 13;</code>
     * @return The userAgent.
     */
    String getUserAgent();
    /**
     * <code>string user_agent = 13;</code>
     * @return The bytes for userAgent.
     */
    com.google.protobuf.ByteString
        getUserAgentBytes();

    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @return The ip.
     */
    String getIp();
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @return The bytes for ip.
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @return The bytes for requestId.
     */
    com.google.protobuf.ByteString
        getRequestIdBytes();

    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 16;</code>
     * @return The createdTime.
     */
    long getCreatedTime();

    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    int getPropertiesCount();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    boolean containsProperties(
        String key);
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getProperties();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    Map<String, String>
    getPropertiesMap();
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */

    String getPropertiesOrDefault(
        String key,
        String defaultValue);
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */

    String getPropertiesOrThrow(
        String key);
  }
  public  static final class ReadTrackingPro extends
      com.google.protobuf.GeneratedMessageLite<
          ReadTrackingPro, ReadTrackingPro.Builder> implements
      ReadTrackingProOrBuilder {
    private ReadTrackingPro() {
      uid_ = "";
      eventId_ = "";
      deviceId_ = "";
      clientVersion_ = "";
      clientChannel_ = "";
      productname_ = "";
      platformname_ = "";
      userAgent_ = "";
      ip_ = "";
      requestId_ = "";
    }
    public static final int COMIC_ID_FIELD_NUMBER = 1;
    private long comicId_;
    /**
     * <pre>
     * comicId
     * </pre>
     *
     * <code>int64 comic_id = 1;</code>
     * @return The comicId.
     */
    @Override
    public long getComicId() {
      return comicId_;
    }
    /**
     * <pre>
     * comicId
     * </pre>
     *
     * <code>int64 comic_id = 1;</code>
     * @param value The comicId to set.
     */
    private void setComicId(long value) {

      comicId_ = value;
    }
    /**
     * <pre>
     * comicId
     * </pre>
     *
     * <code>int64 comic_id = 1;</code>
     */
    private void clearComicId() {

      comicId_ = 0L;
    }

    public static final int CHAPTER_ID_FIELD_NUMBER = 2;
    private long chapterId_;
    /**
     * <pre>
     * chapterId
     * </pre>
     *
     * <code>int64 chapter_id = 2;</code>
     * @return The chapterId.
     */
    @Override
    public long getChapterId() {
      return chapterId_;
    }
    /**
     * <pre>
     * chapterId
     * </pre>
     *
     * <code>int64 chapter_id = 2;</code>
     * @param value The chapterId to set.
     */
    private void setChapterId(long value) {

      chapterId_ = value;
    }
    /**
     * <pre>
     * chapterId
     * </pre>
     *
     * <code>int64 chapter_id = 2;</code>
     */
    private void clearChapterId() {

      chapterId_ = 0L;
    }

    public static final int BEGIN_TIME_FIELD_NUMBER = 3;
    private long beginTime_;
    /**
     * <pre>
     * beginTime
     * </pre>
     *
     * <code>int64 begin_time = 3;</code>
     * @return The beginTime.
     */
    @Override
    public long getBeginTime() {
      return beginTime_;
    }
    /**
     * <pre>
     * beginTime
     * </pre>
     *
     * <code>int64 begin_time = 3;</code>
     * @param value The beginTime to set.
     */
    private void setBeginTime(long value) {

      beginTime_ = value;
    }
    /**
     * <pre>
     * beginTime
     * </pre>
     *
     * <code>int64 begin_time = 3;</code>
     */
    private void clearBeginTime() {

      beginTime_ = 0L;
    }

    public static final int READ_SEC_FIELD_NUMBER = 4;
    private long readSec_;
    /**
     * <pre>
     * readSec
     * </pre>
     *
     * <code>int64 read_sec = 4;</code>
     * @return The readSec.
     */
    @Override
    public long getReadSec() {
      return readSec_;
    }
    /**
     * <pre>
     * readSec
     * </pre>
     *
     * <code>int64 read_sec = 4;</code>
     * @param value The readSec to set.
     */
    private void setReadSec(long value) {

      readSec_ = value;
    }
    /**
     * <pre>
     * readSec
     * </pre>
     *
     * <code>int64 read_sec = 4;</code>
     */
    private void clearReadSec() {

      readSec_ = 0L;
    }

    public static final int IS_WIFI_FIELD_NUMBER = 5;
    private int isWifi_;
    /**
     * <pre>
     * isWifi
     * </pre>
     *
     * <code>int32 is_wifi = 5;</code>
     * @return The isWifi.
     */
    @Override
    public int getIsWifi() {
      return isWifi_;
    }
    /**
     * <pre>
     * isWifi
     * </pre>
     *
     * <code>int32 is_wifi = 5;</code>
     * @param value The isWifi to set.
     */
    private void setIsWifi(int value) {

      isWifi_ = value;
    }
    /**
     * <pre>
     * isWifi
     * </pre>
     *
     * <code>int32 is_wifi = 5;</code>
     */
    private void clearIsWifi() {

      isWifi_ = 0;
    }

    public static final int UID_FIELD_NUMBER = 6;
    private String uid_;
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The uid.
     */
    @Override
    public String getUid() {
      return uid_;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @return The bytes for uid.
     */
    @Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @param value The uid to set.
     */
    private void setUid(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      uid_ = value;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     */
    private void clearUid() {

      uid_ = getDefaultInstance().getUid();
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>string uid = 6;</code>
     * @param value The bytes for uid to set.
     */
    private void setUidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      uid_ = value.toStringUtf8();

    }

    public static final int EVENT_ID_FIELD_NUMBER = 7;
    private String eventId_;
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @return The eventId.
     */
    @Override
    public String getEventId() {
      return eventId_;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @return The bytes for eventId.
     */
    @Override
    public com.google.protobuf.ByteString
        getEventIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @param value The eventId to set.
     */
    private void setEventId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      eventId_ = value;
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     */
    private void clearEventId() {

      eventId_ = getDefaultInstance().getEventId();
    }
    /**
     * <pre>
     * eventId
     * </pre>
     *
     * <code>string event_id = 7;</code>
     * @param value The bytes for eventId to set.
     */
    private void setEventIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      eventId_ = value.toStringUtf8();

    }

    public static final int DEVICE_ID_FIELD_NUMBER = 8;
    private String deviceId_;
    /**
     * <code>string device_id = 8;</code>
     * @return The deviceId.
     */
    @Override
    public String getDeviceId() {
      return deviceId_;
    }
    /**
     * <code>string device_id = 8;</code>
     * @return The bytes for deviceId.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <code>string device_id = 8;</code>
     * @param value The deviceId to set.
     */
    private void setDeviceId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      deviceId_ = value;
    }
    /**
     * <code>string device_id = 8;</code>
     */
    private void clearDeviceId() {

      deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <code>string device_id = 8;</code>
     * @param value The bytes for deviceId to set.
     */
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();

    }

    public static final int CLIENT_VERSION_FIELD_NUMBER = 9;
    private String clientVersion_;
    /**
     * <code>string client_version = 9;</code>
     * @return The clientVersion.
     */
    @Override
    public String getClientVersion() {
      return clientVersion_;
    }
    /**
     * <code>string client_version = 9;</code>
     * @return The bytes for clientVersion.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientVersion_);
    }
    /**
     * <code>string client_version = 9;</code>
     * @param value The clientVersion to set.
     */
    private void setClientVersion(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientVersion_ = value;
    }
    /**
     * <code>string client_version = 9;</code>
     */
    private void clearClientVersion() {

      clientVersion_ = getDefaultInstance().getClientVersion();
    }
    /**
     * <code>string client_version = 9;</code>
     * @param value The bytes for clientVersion to set.
     */
    private void setClientVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientVersion_ = value.toStringUtf8();

    }

    public static final int CLIENT_CHANNEL_FIELD_NUMBER = 10;
    private String clientChannel_;
    /**
     * <code>string client_channel = 10;</code>
     * @return The clientChannel.
     */
    @Override
    public String getClientChannel() {
      return clientChannel_;
    }
    /**
     * <code>string client_channel = 10;</code>
     * @return The bytes for clientChannel.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientChannel_);
    }
    /**
     * <code>string client_channel = 10;</code>
     * @param value The clientChannel to set.
     */
    private void setClientChannel(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      clientChannel_ = value;
    }
    /**
     * <code>string client_channel = 10;</code>
     */
    private void clearClientChannel() {

      clientChannel_ = getDefaultInstance().getClientChannel();
    }
    /**
     * <code>string client_channel = 10;</code>
     * @param value The bytes for clientChannel to set.
     */
    private void setClientChannelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      clientChannel_ = value.toStringUtf8();

    }

    public static final int PRODUCTNAME_FIELD_NUMBER = 11;
    private String productname_;
    /**
     * <code>string productname = 11;</code>
     * @return The productname.
     */
    @Override
    public String getProductname() {
      return productname_;
    }
    /**
     * <code>string productname = 11;</code>
     * @return The bytes for productname.
     */
    @Override
    public com.google.protobuf.ByteString
        getProductnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(productname_);
    }
    /**
     * <code>string productname = 11;</code>
     * @param value The productname to set.
     */
    private void setProductname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      productname_ = value;
    }
    /**
     * <code>string productname = 11;</code>
     */
    private void clearProductname() {

      productname_ = getDefaultInstance().getProductname();
    }
    /**
     * <code>string productname = 11;</code>
     * @param value The bytes for productname to set.
     */
    private void setProductnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      productname_ = value.toStringUtf8();

    }

    public static final int PLATFORMNAME_FIELD_NUMBER = 12;
    private String platformname_;
    /**
     * <code>string platformname = 12;</code>
     * @return The platformname.
     */
    @Override
    public String getPlatformname() {
      return platformname_;
    }
    /**
     * <code>string platformname = 12;</code>
     * @return The bytes for platformname.
     */
    @Override
    public com.google.protobuf.ByteString
        getPlatformnameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platformname_);
    }
    /**
     * <code>string platformname = 12;</code>
     * @param value The platformname to set.
     */
    private void setPlatformname(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      platformname_ = value;
    }
    /**
     * <code>string platformname = 12;</code>
     */
    private void clearPlatformname() {

      platformname_ = getDefaultInstance().getPlatformname();
    }
    /**
     * <code>string platformname = 12;</code>
     * @param value The bytes for platformname to set.
     */
    private void setPlatformnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      platformname_ = value.toStringUtf8();

    }

    public static final int USER_AGENT_FIELD_NUMBER = 13;
    private String userAgent_;
    /**
     * <code>string user_agent = 13;</code>
     * @return The userAgent.
     */
    @Override
    public String getUserAgent() {
      return userAgent_;
    }
    /**
     * <code>string user_agent = 13;</code>
     * @return The bytes for userAgent.
     */
    @Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
    }
    /**
     * <code>string user_agent = 13;</code>
     * @param value The userAgent to set.
     */
    private void setUserAgent(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      userAgent_ = value;
    }
    /**
     * <code>string user_agent = 13;</code>
     */
    private void clearUserAgent() {

      userAgent_ = getDefaultInstance().getUserAgent();
    }
    /**
     * <code>string user_agent = 13;</code>
     * @param value The bytes for userAgent to set.
     */
    private void setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      userAgent_ = value.toStringUtf8();

    }

    public static final int IP_FIELD_NUMBER = 14;
    private String ip_;
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @return The ip.
     */
    @Override
    public String getIp() {
      return ip_;
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @return The bytes for ip.
     */
    @Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @param value The ip to set.
     */
    private void setIp(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ip_ = value;
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     */
    private void clearIp() {

      ip_ = getDefaultInstance().getIp();
    }
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>string ip = 14;</code>
     * @param value The bytes for ip to set.
     */
    private void setIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ip_ = value.toStringUtf8();

    }

    public static final int REQUEST_ID_FIELD_NUMBER = 15;
    private String requestId_;
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      requestId_ = value;
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <pre>
     * requestId
     * </pre>
     *
     * <code>string request_id = 15;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static final int CREATED_TIME_FIELD_NUMBER = 16;
    private long createdTime_;
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 16;</code>
     * @return The createdTime.
     */
    @Override
    public long getCreatedTime() {
      return createdTime_;
    }
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 16;</code>
     * @param value The createdTime to set.
     */
    private void setCreatedTime(long value) {

      createdTime_ = value;
    }
    /**
     * <pre>
     * createdTime
     * </pre>
     *
     * <code>int64 created_time = 16;</code>
     */
    private void clearCreatedTime() {

      createdTime_ = 0L;
    }

    public static final int PROPERTIES_FIELD_NUMBER = 17;
    private static final class PropertiesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    private com.google.protobuf.MapFieldLite<
        String, String> properties_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetProperties() {
      return properties_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableProperties() {
      if (!properties_.isMutable()) {
        properties_ = properties_.mutableCopy();
      }
      return properties_;
    }
    @Override
    public int getPropertiesCount() {
      return internalGetProperties().size();
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    @Override
    public boolean containsProperties(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetProperties().containsKey(key);
    }
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getProperties() {
      return getPropertiesMap();
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    @Override
    public Map<String, String> getPropertiesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetProperties());
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    @Override
    public String getPropertiesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 17;</code>
     */
    @Override
    public String getPropertiesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      com.google.protobuf.MapFieldLite<String, String>
          map = internalGetProperties();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutablePropertiesMap() {
      return internalGetMutableProperties();
    }

    public static ReadTrackingPro parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ReadTrackingPro parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadTrackingPro parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ReadTrackingPro parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadTrackingPro parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ReadTrackingPro parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadTrackingPro parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ReadTrackingPro parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReadTrackingPro parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReadTrackingPro parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReadTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ReadTrackingPro parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ReadTrackingPro prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ReadTrackingPro, Builder> implements
        ReadTrackingProOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * comicId
       * </pre>
       *
       * <code>int64 comic_id = 1;</code>
       * @return The comicId.
       */
      @Override
      public long getComicId() {
        return instance.getComicId();
      }
      /**
       * <pre>
       * comicId
       * </pre>
       *
       * <code>int64 comic_id = 1;</code>
       * @param value The comicId to set.
       * @return This builder for chaining.
       */
      public Builder setComicId(long value) {
        copyOnWrite();
        instance.setComicId(value);
        return this;
      }
      /**
       * <pre>
       * comicId
       * </pre>
       *
       * <code>int64 comic_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearComicId() {
        copyOnWrite();
        instance.clearComicId();
        return this;
      }

      /**
       * <pre>
       * chapterId
       * </pre>
       *
       * <code>int64 chapter_id = 2;</code>
       * @return The chapterId.
       */
      @Override
      public long getChapterId() {
        return instance.getChapterId();
      }
      /**
       * <pre>
       * chapterId
       * </pre>
       *
       * <code>int64 chapter_id = 2;</code>
       * @param value The chapterId to set.
       * @return This builder for chaining.
       */
      public Builder setChapterId(long value) {
        copyOnWrite();
        instance.setChapterId(value);
        return this;
      }
      /**
       * <pre>
       * chapterId
       * </pre>
       *
       * <code>int64 chapter_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearChapterId() {
        copyOnWrite();
        instance.clearChapterId();
        return this;
      }

      /**
       * <pre>
       * beginTime
       * </pre>
       *
       * <code>int64 begin_time = 3;</code>
       * @return The beginTime.
       */
      @Override
      public long getBeginTime() {
        return instance.getBeginTime();
      }
      /**
       * <pre>
       * beginTime
       * </pre>
       *
       * <code>int64 begin_time = 3;</code>
       * @param value The beginTime to set.
       * @return This builder for chaining.
       */
      public Builder setBeginTime(long value) {
        copyOnWrite();
        instance.setBeginTime(value);
        return this;
      }
      /**
       * <pre>
       * beginTime
       * </pre>
       *
       * <code>int64 begin_time = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearBeginTime() {
        copyOnWrite();
        instance.clearBeginTime();
        return this;
      }

      /**
       * <pre>
       * readSec
       * </pre>
       *
       * <code>int64 read_sec = 4;</code>
       * @return The readSec.
       */
      @Override
      public long getReadSec() {
        return instance.getReadSec();
      }
      /**
       * <pre>
       * readSec
       * </pre>
       *
       * <code>int64 read_sec = 4;</code>
       * @param value The readSec to set.
       * @return This builder for chaining.
       */
      public Builder setReadSec(long value) {
        copyOnWrite();
        instance.setReadSec(value);
        return this;
      }
      /**
       * <pre>
       * readSec
       * </pre>
       *
       * <code>int64 read_sec = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearReadSec() {
        copyOnWrite();
        instance.clearReadSec();
        return this;
      }

      /**
       * <pre>
       * isWifi
       * </pre>
       *
       * <code>int32 is_wifi = 5;</code>
       * @return The isWifi.
       */
      @Override
      public int getIsWifi() {
        return instance.getIsWifi();
      }
      /**
       * <pre>
       * isWifi
       * </pre>
       *
       * <code>int32 is_wifi = 5;</code>
       * @param value The isWifi to set.
       * @return This builder for chaining.
       */
      public Builder setIsWifi(int value) {
        copyOnWrite();
        instance.setIsWifi(value);
        return this;
      }
      /**
       * <pre>
       * isWifi
       * </pre>
       *
       * <code>int32 is_wifi = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsWifi() {
        copyOnWrite();
        instance.clearIsWifi();
        return this;
      }

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The uid.
       */
      @Override
      public String getUid() {
        return instance.getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return The bytes for uid.
       */
      @Override
      public com.google.protobuf.ByteString
          getUidBytes() {
        return instance.getUidBytes();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(
          String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>string uid = 6;</code>
       * @param value The bytes for uid to set.
       * @return This builder for chaining.
       */
      public Builder setUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUidBytes(value);
        return this;
      }

      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 7;</code>
       * @return The eventId.
       */
      @Override
      public String getEventId() {
        return instance.getEventId();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 7;</code>
       * @return The bytes for eventId.
       */
      @Override
      public com.google.protobuf.ByteString
          getEventIdBytes() {
        return instance.getEventIdBytes();
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 7;</code>
       * @param value The eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventId(
          String value) {
        copyOnWrite();
        instance.setEventId(value);
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearEventId() {
        copyOnWrite();
        instance.clearEventId();
        return this;
      }
      /**
       * <pre>
       * eventId
       * </pre>
       *
       * <code>string event_id = 7;</code>
       * @param value The bytes for eventId to set.
       * @return This builder for chaining.
       */
      public Builder setEventIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventIdBytes(value);
        return this;
      }

      /**
       * <code>string device_id = 8;</code>
       * @return The deviceId.
       */
      @Override
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      /**
       * <code>string device_id = 8;</code>
       * @return The bytes for deviceId.
       */
      @Override
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      /**
       * <code>string device_id = 8;</code>
       * @param value The deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <code>string device_id = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      /**
       * <code>string device_id = 8;</code>
       * @param value The bytes for deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      /**
       * <code>string client_version = 9;</code>
       * @return The clientVersion.
       */
      @Override
      public String getClientVersion() {
        return instance.getClientVersion();
      }
      /**
       * <code>string client_version = 9;</code>
       * @return The bytes for clientVersion.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientVersionBytes() {
        return instance.getClientVersionBytes();
      }
      /**
       * <code>string client_version = 9;</code>
       * @param value The clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersion(
          String value) {
        copyOnWrite();
        instance.setClientVersion(value);
        return this;
      }
      /**
       * <code>string client_version = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientVersion() {
        copyOnWrite();
        instance.clearClientVersion();
        return this;
      }
      /**
       * <code>string client_version = 9;</code>
       * @param value The bytes for clientVersion to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientVersionBytes(value);
        return this;
      }

      /**
       * <code>string client_channel = 10;</code>
       * @return The clientChannel.
       */
      @Override
      public String getClientChannel() {
        return instance.getClientChannel();
      }
      /**
       * <code>string client_channel = 10;</code>
       * @return The bytes for clientChannel.
       */
      @Override
      public com.google.protobuf.ByteString
          getClientChannelBytes() {
        return instance.getClientChannelBytes();
      }
      /**
       * <code>string client_channel = 10;</code>
       * @param value The clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannel(
          String value) {
        copyOnWrite();
        instance.setClientChannel(value);
        return this;
      }
      /**
       * <code>string client_channel = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientChannel() {
        copyOnWrite();
        instance.clearClientChannel();
        return this;
      }
      /**
       * <code>string client_channel = 10;</code>
       * @param value The bytes for clientChannel to set.
       * @return This builder for chaining.
       */
      public Builder setClientChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientChannelBytes(value);
        return this;
      }

      /**
       * <code>string productname = 11;</code>
       * @return The productname.
       */
      @Override
      public String getProductname() {
        return instance.getProductname();
      }
      /**
       * <code>string productname = 11;</code>
       * @return The bytes for productname.
       */
      @Override
      public com.google.protobuf.ByteString
          getProductnameBytes() {
        return instance.getProductnameBytes();
      }
      /**
       * <code>string productname = 11;</code>
       * @param value The productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductname(
          String value) {
        copyOnWrite();
        instance.setProductname(value);
        return this;
      }
      /**
       * <code>string productname = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearProductname() {
        copyOnWrite();
        instance.clearProductname();
        return this;
      }
      /**
       * <code>string productname = 11;</code>
       * @param value The bytes for productname to set.
       * @return This builder for chaining.
       */
      public Builder setProductnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProductnameBytes(value);
        return this;
      }

      /**
       * <code>string platformname = 12;</code>
       * @return The platformname.
       */
      @Override
      public String getPlatformname() {
        return instance.getPlatformname();
      }
      /**
       * <code>string platformname = 12;</code>
       * @return The bytes for platformname.
       */
      @Override
      public com.google.protobuf.ByteString
          getPlatformnameBytes() {
        return instance.getPlatformnameBytes();
      }
      /**
       * <code>string platformname = 12;</code>
       * @param value The platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformname(
          String value) {
        copyOnWrite();
        instance.setPlatformname(value);
        return this;
      }
      /**
       * <code>string platformname = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatformname() {
        copyOnWrite();
        instance.clearPlatformname();
        return this;
      }
      /**
       * <code>string platformname = 12;</code>
       * @param value The bytes for platformname to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformnameBytes(value);
        return this;
      }

      /**
       * <code>string user_agent = 13;</code>
       * @return The userAgent.
       */
      @Override
      public String getUserAgent() {
        return instance.getUserAgent();
      }
      /**
       * <code>string user_agent = 13;</code>
       * @return The bytes for userAgent.
       */
      @Override
      public com.google.protobuf.ByteString
          getUserAgentBytes() {
        return instance.getUserAgentBytes();
      }
      /**
       * <code>string user_agent = 13;</code>
       * @param value The userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgent(
          String value) {
        copyOnWrite();
        instance.setUserAgent(value);
        return this;
      }
      /**
       * <code>string user_agent = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserAgent() {
        copyOnWrite();
        instance.clearUserAgent();
        return this;
      }
      /**
       * <code>string user_agent = 13;</code>
       * @param value The bytes for userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserAgentBytes(value);
        return this;
      }

      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 14;</code>
       * @return The ip.
       */
      @Override
      public String getIp() {
        return instance.getIp();
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 14;</code>
       * @return The bytes for ip.
       */
      @Override
      public com.google.protobuf.ByteString
          getIpBytes() {
        return instance.getIpBytes();
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 14;</code>
       * @param value The ip to set.
       * @return This builder for chaining.
       */
      public Builder setIp(
          String value) {
        copyOnWrite();
        instance.setIp(value);
        return this;
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearIp() {
        copyOnWrite();
        instance.clearIp();
        return this;
      }
      /**
       * <pre>
       * ip
       * </pre>
       *
       * <code>string ip = 14;</code>
       * @param value The bytes for ip to set.
       * @return This builder for chaining.
       */
      public Builder setIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpBytes(value);
        return this;
      }

      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 15;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 15;</code>
       * @return The bytes for requestId.
       */
      @Override
      public com.google.protobuf.ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 15;</code>
       * @param value The requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * <pre>
       * requestId
       * </pre>
       *
       * <code>string request_id = 15;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 16;</code>
       * @return The createdTime.
       */
      @Override
      public long getCreatedTime() {
        return instance.getCreatedTime();
      }
      /**
       * <pre>
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 16;</code>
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
       * createdTime
       * </pre>
       *
       * <code>int64 created_time = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreatedTime() {
        copyOnWrite();
        instance.clearCreatedTime();
        return this;
      }

      @Override
      public int getPropertiesCount() {
        return instance.getPropertiesMap().size();
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      @Override
      public boolean containsProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getPropertiesMap().containsKey(key);
      }

      public Builder clearProperties() {
        copyOnWrite();
        instance.getMutablePropertiesMap().clear();
        return this;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      public Builder removeProperties(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getPropertiesMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getProperties() {
        return getPropertiesMap();
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      @Override
      public Map<String, String> getPropertiesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getPropertiesMap());
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      @Override
      public String getPropertiesOrDefault(
          String key,
          String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      @Override
      public String getPropertiesOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
            instance.getPropertiesMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putProperties(
          String key,
          String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutablePropertiesMap().put(key, value);
        return this;
      }
      /**
       * <pre>
       * properties
       * </pre>
       *
       * <code>map&lt;string, string&gt; properties = 17;</code>
       */
      public Builder putAllProperties(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutablePropertiesMap().putAll(values);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReadTrackingPro();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "comicId_",
              "chapterId_",
              "beginTime_",
              "readSec_",
              "isWifi_",
              "uid_",
              "eventId_",
              "deviceId_",
              "clientVersion_",
              "clientChannel_",
              "productname_",
              "platformname_",
              "userAgent_",
              "ip_",
              "requestId_",
              "createdTime_",
              "properties_",
              PropertiesDefaultEntryHolder.defaultEntry,
            };
            String info =
                "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0001\u0000\u0000\u0001\u0002\u0002\u0002" +
                "\u0003\u0002\u0004\u0002\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b" +
                "\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0002\u00112";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ReadTrackingPro> parser = PARSER;
          if (parser == null) {
            synchronized (ReadTrackingPro.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ReadTrackingPro>(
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


    private static final ReadTrackingPro DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ReadTrackingPro();
      GeneratedMessageLite.registerDefaultInstance(
          ReadTrackingPro.class, DEFAULT_INSTANCE);
    }

    public static ReadTrackingPro getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReadTrackingPro> PARSER;

    public static com.google.protobuf.Parser<ReadTrackingPro> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
