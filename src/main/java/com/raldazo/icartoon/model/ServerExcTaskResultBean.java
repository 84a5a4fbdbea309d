/*
 * Groups a task result with its native task data and a success flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 从服务端获取首页原生的任务执行后，需要根据结果去判断是否更新数据
 */
public class ServerExcTaskResultBean implements Serializable {

    public ExcTaskResultBean excTaskResultBean;
    public TaskDataBean nativeTaskDataBean;
    public boolean isUpdateProSuccess;//服务端任务数据是否更新原生成功
}
