package textutil

import textutils.CharUtils

/**
 * A character that is a word by itself: the scripts written without spaces between words
 * (Chinese, Japanese, Korean). The word diff of an OCR edit splits such text one character a word
 * and joins it without spaces.
 */
fun isSingleCharToken(c: Char): Boolean = CharUtils.isCjkChar(c)
