package com.raldazo.icartoon.ui.community.editor.component;

import android.text.TextUtils;

import com.raldazo.icartoon.model.CircleTopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The content of a rich text article: its title and its text, where each image stands as a
 * "<!--IMG#n-->" key into images (path or url), imagesSize ("w:h" from the server) and
 * imagesSizeLocal (local files). Saved as a draft, so it is Serializable.
 */
public class EditContent implements Serializable {

    /**
     * How a topic is written in the text: "[topicId:ID]#name#".
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("\\[topicId:(\\d+)\\]#([^#]+)#");

    private String title;
    private String content;
    private boolean sensitiveFilterEnable = true;
    private final Map<String, String> images = new LinkedHashMap<>();
    private final Map<String, String> imagesSize = new LinkedHashMap<>();
    private final Map<String, String> imagesSizeLocal = new LinkedHashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSensitiveFilterEnable() {
        return sensitiveFilterEnable;
    }

    public void setSensitiveFilterEnable(boolean sensitiveFilterEnable) {
        this.sensitiveFilterEnable = sensitiveFilterEnable;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public Map<String, String> getImagesSize() {
        return imagesSize;
    }

    public Map<String, String> getImagesSizeLocal() {
        return imagesSizeLocal;
    }

    /**
     * The length of the text as sent, image keys included; the editor limits it to 2000.
     */
    public int getLength() {
        return getContent().length();
    }

    /**
     * No text and no image.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getContent().trim()) && images.isEmpty();
    }

    /**
     * The topics written in the text, in order.
     */
    public List<CircleTopicBean> getTopics() {
        List<CircleTopicBean> topics = new ArrayList<>();
        Matcher matcher = TOPIC_PATTERN.matcher(getContent());
        while (matcher.find()) {
            CircleTopicBean bean = new CircleTopicBean();
            try {
                bean.id = Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                continue;
            }
            bean.name = matcher.group(2);
            topics.add(bean);
        }
        return topics;
    }
}
