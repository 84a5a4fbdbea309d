/*
 * Holds a user's tag profile: personal details, a school list and tag_list. schools is created
 * empty with each instance, while tag_list and the other object fields start null.
 */
package com.raldazo.icartoon.model;

import java.util.ArrayList;
import java.util.List;

//用户标签数据
public class UserDataBean {

    public List<EducationalExperienceBean> schools = new ArrayList<EducationalExperienceBean>();
    public int gender;//性别
    public long birthdate;//生日 时间戳
    public int emotion_state;//情感状态
    public int rate;//匹诺曹用户最后评分
    public int weight;//体重
    public int height;//身高
    public int blood_group;//血型
    public String chinese_zodiacs;//生肖
    public String zodiacs;//星座
    public String tags;
    public String birthdate_lunar;
    public List<String> tag_list;//用户标签 , 示例：["宅可爱","吃货"]
    public String head_img;
    public String nick_name;
    public String user_id;
    public String user_sign;
    public String native_place;//籍贯

}
