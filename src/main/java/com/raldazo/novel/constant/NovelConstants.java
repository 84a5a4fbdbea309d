package com.raldazo.novel.constant;

import java.util.Map;

/**
 * 小说模块常量
 */
public class NovelConstants {

    /**
     * 小说接口表（接口名 -> 地址），运行时由 novel_interfaceapi 接口取得后赋值，取得前为 null
     */
    public static Map<String, String> interfaceapi;

    /**
     * 书城列表请求是否带上用户 uid，1 带上
     */
    public static int novel_is_send_uid = 1;
}
