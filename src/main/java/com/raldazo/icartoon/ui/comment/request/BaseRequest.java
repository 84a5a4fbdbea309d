package com.raldazo.icartoon.ui.comment.request;

/**
 * 评论与社区请求的公共参数，与BaseDisCuzApiRequest相同：构造时和reInit时从当前用户取值
 */
public class BaseRequest extends BaseDisCuzApiRequest {
}
