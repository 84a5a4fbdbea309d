package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * Group header of the game download list: type 0 downloaded (ready to install), 1 downloading;
 * num is the number of games in the group.
 */
public class GameGroupBean implements Serializable {
    public int type;
    public int num;

    public GameGroupBean(int type, int num) {
        this.type = type;
        this.num = num;
    }
}
