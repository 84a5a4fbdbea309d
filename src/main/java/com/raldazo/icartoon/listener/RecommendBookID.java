/*
 * Declares a single method that returns a book id as a string.
 */
package com.raldazo.icartoon.listener;

public interface RecommendBookID {
    String getBookId();
}
