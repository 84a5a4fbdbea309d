/*
 * Carries a comment post under the community API's field names, filled from a CommentPublicRequest
 * by getDiscuzApiData. That method maps ssid to tid, fatherId to father_id and content to message,
 * and copies the other fields under their own names. It also replaces an empty or null atuids with
 * "0". Images go out as a JSON string from getImages.
 */
package com.raldazo.icartoon.ui.comment.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CommentPublicDiscuzApiRequest extends BaseRequest {
	private long tid;
	private int father_id;
	private String message;
	private int ssidType;
	private String title;
	/**
	 * Starts empty, so getImages returns "[]" until images are set.
	 */
	private List<String> images = new ArrayList<>();
	private String Url;
	private String RelateId;
	private String replyName;//被回复人名称
	private String selfName = "";//评论人名称
	private int opreateId = 0;//op
	public int starId = 0;//评论归属
	private String device_tail;
	private long satelliteId = 0;//卫星ID	
	private String atuids;//@用户uid

	private int is_friendid;//是否关注

	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public int getFather_id() {
		return father_id;
	}

	public void setFather_id(int father_id) {
		this.father_id = father_id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSsidType() {
		return ssidType;
	}

	public void setSsidType(int ssidType) {
		this.ssidType = ssidType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Serializes the list with fastjson, so a list holding a.jpg and b.jpg becomes the text
	 * ["a.jpg","b.jpg"].
	 */
	public String getImages() {
		return JSON.toJSONString(images);
	}

	/**
	 * Copies the given entries into the list this object holds, instead of keeping the caller's
	 * list.
	 */
	public void setImages(List<String> images) {
		this.images.clear();
		this.images.addAll(images);
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getSelfName() {
		return selfName;
	}

	public void setSelfName(String selfName) {
		this.selfName = selfName;
	}

	public int getOpreateId() {
		return opreateId;
	}

	public void setOpreateId(int opreateId) {
		this.opreateId = opreateId;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public long getSatelliteId() {
		return satelliteId;
	}

	public void setSatelliteId(long satelliteId) {
		this.satelliteId = satelliteId;
	}

	public String getRelateId() {
		return RelateId;
	}

	public void setRelateId(String relateId) {
		RelateId = relateId;
	}

	public String getDevice_tail() {
		return device_tail;
	}

	public void setDevice_tail(String device_tail) {
		this.device_tail = device_tail;
	}

	public String getAtuids() {
		return atuids;
	}

	public void setAtuids(String atuids) {
		this.atuids = atuids;
	}


	public int getIs_friendid() {
		return is_friendid;
	}

	public void setIs_friendid(int is_friendid) {
		this.is_friendid = is_friendid;
	}

	/**
	 * Despite the get prefix, it returns nothing and overwrites this object's fields from request,
	 * so request must be fully set first.
	 */
	public void getDiscuzApiData(CommentPublicRequest request) {
		setTid(request.getSsid());
		setFather_id(request.getFatherId());
		setMessage(request.getContent());
		setRelateId(request.getRelateId());
		setSsidType(request.getSsidType());
		setTitle(request.getTitle());
		setDevice_tail(request.getDevice_tail());
		// Takes the request's list object itself rather than copying it, so afterward both objects
		// share one list and later changes to it show in both; setImages, by contrast, copies.
		images = request.images;
		setUrl(request.getUrl());
		setReplyName(request.getReplyName());
		setSelfName(request.getSelfName());
		setOpreateId(request.getOpreateId());
		setStarId(request.getStarId());
		setSatelliteId(request.getSatelliteId());
		// TextUtils.isEmpty covers both null and "", so atuids is never empty after this call.
		setAtuids(TextUtils.isEmpty(request.getAtuids())?"0":request.getAtuids());
		setIs_friendid(request.getIs_friendid());
	}

}
