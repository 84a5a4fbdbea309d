/*
 * Serializable wrapper whose details list holds Details records, each with an int Cgotcoin, a
 * String Cgotdes and a long Cgottime.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 赠送阅币记录
 */
public class NovelCoinDetailBean implements Serializable {
    public List<Details> details;

    public static class Details implements Serializable {
        public int Cgotcoin;
        public String Cgotdes;
        public long Cgottime;
    }
}
