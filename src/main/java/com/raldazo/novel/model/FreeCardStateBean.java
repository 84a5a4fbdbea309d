/*
 * Serializable holder for a card's icon resource id, title, description and state value.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

public class FreeCardStateBean implements Serializable{
	public int icon_id;//资源id
	public String title;//标题
	public String action_des;//描述
	public int state;//状态值

}
