/*
 * Holds the fields of a post being composed for a circle: title, text, circle and topic ids, image
 * lists, location, device label and several int options. getDisCuzApiCircleRequest converts it
 * into a PublicArticleCircleDisCuzApiRequest, normalising some values on the way. Local image
 * paths and the cursor position carry JSONField(serialize = false), so fastjson leaves them out of
 * serialized output. getAuthorization hands callers the inherited token without its "Bearer "
 * prefix.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.raldazo.icartoon.ui.comment.request.BaseRequest;
import com.raldazo.icartoon.ui.comment.request.PublicArticleCircleDisCuzApiRequest;

import java.util.ArrayList;
import java.util.List;

public class PublicArticleCircleRequest extends BaseRequest {

    /**
     * 圈子ID
     */
    private int starId;
    private String StarName;

    private List<Integer> starids;


    private List<Integer> topicid;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 标题
     */

    private String title;


    /**
     * 纯文本
     */
    private String content;


    private String productname;
    private String platformname;
    private String device_tail;
    private int multiple;
    private int expiration;
    private List<String> polloption;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private List<String> images=new ArrayList<>();
    //本地图片
    @JSONField(serialize = false)
    private List<String> imagesLocal=new ArrayList<>();




    /**
     * Returns the image list encoded as a JSON array string by fastjson, so ["a.jpg","b.jpg"]
     * comes back as text. A serializer that reads getters therefore sees images as a string.
     * fetchImagesList returns the live list for editing instead.
     */
    public String getImages() {
        return JSON.toJSONString(images);
    }

    public List<String> fetchImagesList(){
        return images;
    }

    public List<String> fetchImagesLocalList() {
        return imagesLocal;
    }


    //存入本地图片
    public void setImagesLocal(List<String> imagesLocal1) {
        // Copies into the existing list instead of replacing it, so lists already obtained from
        // fetchImagesLocalList see the new contents. A null argument throws from addAll. Passing
        // the list from fetchImagesLocalList itself leaves it empty, because clear runs first.
        imagesLocal.clear();
        imagesLocal.addAll(imagesLocal1);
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


    private String location;

    private String coordinates;

    //光标位置，不上传服务器
    @JSONField(serialize = false)
    public int currentPosition=0;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getCoordinates() {
        return coordinates;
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

    @Override
    public String getAuthorization() {

        // Removes every occurrence of "Bearer " from the inherited value, so "Bearer abc123"
        // becomes "abc123". A null from the superclass would throw here.
        return super.getAuthorization().replace("Bearer ","");
    }

    private String atuids;

    public String getAtuids() {
        return atuids;
    }

    public void setAtuids(String atuids) {
        this.atuids = atuids;
    }

    public PublicArticleCircleDisCuzApiRequest getDisCuzApiCircleRequest(){
        PublicArticleCircleDisCuzApiRequest disCuzApiCircleRequest=new PublicArticleCircleDisCuzApiRequest();
        // Empty or null atuids, title and content are sent as "0" rather than left empty.
        disCuzApiCircleRequest.setAtuids(TextUtils.isEmpty(atuids)?"0":atuids);
        disCuzApiCircleRequest.setTitle(TextUtils.isEmpty(title)?"0":title);
        disCuzApiCircleRequest.setContent(TextUtils.isEmpty(content)?"0":content);
        // These setters receive this request's own list objects, not copies made here.
        disCuzApiCircleRequest.setStarids(starids);
        disCuzApiCircleRequest.setTopicid(topicid);
        disCuzApiCircleRequest.setImages(images);
        // device_tail is kept only when it is non-empty and contains a non-digit character. So
        // "Pixel 6" passes through, while "12345", "" or null become "0".
        disCuzApiCircleRequest.setDevice_tail(!TextUtils.isEmpty(device_tail)&&!TextUtils.isDigitsOnly(device_tail)?device_tail:"0");
        // Runs after the setTopicid call above so it can override it: a topic list of exactly [0]
        // becomes an empty list, while [0, 5] or [5] are kept. Unboxing get(0) throws if that
        // single element is null.
        if(topicid!=null&&topicid.size()==1&&topicid.get(0)==0){
            disCuzApiCircleRequest.setTopicid(new ArrayList<>());
        }
        disCuzApiCircleRequest.setCoordinates(coordinates);
        disCuzApiCircleRequest.setImagesLocal(imagesLocal);
        disCuzApiCircleRequest.setLocation(location);
        disCuzApiCircleRequest.setPlatformname(platformname);
        disCuzApiCircleRequest.setProductname(productname);
        disCuzApiCircleRequest.setStarId(starId);
        disCuzApiCircleRequest.setStarName(StarName);
        // currentPosition is copied even though it is excluded from serialization, so the
        // converted request keeps the cursor position.
        disCuzApiCircleRequest.currentPosition=currentPosition;
        disCuzApiCircleRequest.setMultiple(multiple);
        disCuzApiCircleRequest.setExpiration(expiration);
        disCuzApiCircleRequest.setPolloption(polloption);
        disCuzApiCircleRequest.setSpecial(special);
        return  disCuzApiCircleRequest;

    }


}
