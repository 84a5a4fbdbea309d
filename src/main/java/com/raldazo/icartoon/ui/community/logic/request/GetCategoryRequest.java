package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取分类
 */
public class GetCategoryRequest extends BaseRequest {
}
