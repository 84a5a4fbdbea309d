/*
 * Serializable share payload: an id plus the title, text, image and link used when sharing.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class LimitedExtensionShareBean implements Serializable{
   public int id;
   public String share_title;
   public String share_content;
   public String share_image;
   public String share_url;
}
