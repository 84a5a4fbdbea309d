/*
 * Builds a post for the community API, optionally with a poll, on top of the user fields from
 * BaseDisCuzApiRequest. fastjson annotations give several fields their wire names: title as
 * subject, content as message, starids as fids and topicid as tags. They also keep imagesLocal and
 * currentPosition out of serialized output. Two image lists are kept: imagesLocal, which
 * setImagesLocal copies into, and images, which setImages stores by reference. getAuthorization
 * returns the bare authcode without the "Bearer " prefix the base class adds.
 */
package com.raldazo.icartoon.ui.comment.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class PublicArticleCircleDisCuzApiRequest extends BaseDisCuzApiRequest {
    /**
     * 投票
     */
    private List<String> polloption;//选项
    private int multiple; //多选
    private int expiration; //过期天数
    /**
     * 内容
     */
    @JSONField(name = "subject")
    private String title;//标题
    @JSONField(name = "message")
    private String content;//内容
    @JSONField(name = "images")
    private List<String> images = new ArrayList<>();//图片
    private String StarName;
    private int starId;
    @JSONField(name = "fids")
    private List<Integer> starids;
    @JSONField(name = "tags")
    private List<Integer> topicid;
    /**
     * 其他
     */
    private String location;//位置
    private String coordinates;//坐标
    /**
     * These private fields hide the public productname and platformname of BaseDisCuzApiRequest,
     * so the getters here return null until the setters below are called, not the base class's
     * values.
     */
    private String productname;//product_name
    private String platformname;//platform_name
    private String device_tail;
    private String atuids;
    /**
     * 本地图片
     */
    @JSONField(serialize = false)
    private List<String> imagesLocal = new ArrayList<>();
    /**
     * Public and excluded from serialization; nothing in this class reads it.
     */
    @JSONField(serialize = false)
    public int currentPosition = 0;
    private int special;


    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getExpiration() {
        return expiration;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public List<String> getPolloption() {
        return polloption;
    }

    public void setPolloption(List<String> polloption) {
        this.polloption = polloption;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the list as JSON text; fetchImagesList gives the list object itself.
     */
    public String getImages() {
        return JSON.toJSONString(images);
    }

    /**
     * Keeps the caller's list object, so later edits the caller makes to it show here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> fetchImagesList() {
        return images;
    }

    public List<String> fetchImagesLocalList() {
        return imagesLocal;
    }

    /**
     * Copies into the list this object holds, so later changes to the caller's list do not affect
     * it.
     */
    public void setImagesLocal(List<String> imagesLocal) {
        this.imagesLocal.clear();
        this.imagesLocal.addAll(imagesLocal);
    }

    public int getStarId() {
        return starId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public String getStarName() {
        return StarName;
    }

    public void setStarName(String starName) {
        StarName = starName;
    }

    public List<Integer> getStarids() {
        return starids;
    }

    public void setStarids(List<Integer> starids) {
        this.starids = starids;
    }

    public List<Integer> getTopicid() {
        return topicid;
    }

    public void setTopicid(List<Integer> topicid) {
        this.topicid = topicid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductname() {
        return productname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public String getPlatformname() {
        return platformname;
    }

    public void setDevice_tail(String device_tail) {
        this.device_tail = device_tail;
    }

    public String getDevice_tail() {
        return device_tail;
    }

    /**
     * Strips the prefix the base class adds, so "Bearer xyz" becomes "xyz"; an empty authorization
     * stays empty.
     */
    @Override
    public String getAuthorization() {
        return super.getAuthorization().replace("Bearer ", "");
    }

    public String getAtuids() {
        return atuids;
    }

    public void setAtuids(String atuids) {
        this.atuids = atuids;
    }
}
