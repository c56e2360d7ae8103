/*
 * Prints one decoded text, then fills a MultiKeyMap with six values, each stored under three key
 * parts; the first part splits them into two groups of three.
 */
package com.evbenix;

import org.apache.commons.collections.map.MultiKeyMap;

import unnamed.StringDecoder;

/**
 * Classe de teste.
 */
public class Teste {
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(
            ""));

        MultiKeyMap m;

        m = new MultiKeyMap();

        // Each put takes three key parts and then the value, so entries that differ only in the
        // third part are kept as separate entries.
        m.put(1, StringDecoder.decode(""), 3,
            StringDecoder.decode(""));
        m.put(1, StringDecoder.decode(""), 4,
            StringDecoder.decode(""));
        m.put(1, StringDecoder.decode(""), 5,
            StringDecoder.decode(""));

        m.put(2, StringDecoder.decode(""), 6,
            StringDecoder.decode(""));
        m.put(2, StringDecoder.decode(""), 7,
            StringDecoder.decode(""));
        m.put(2, StringDecoder.decode(""), 8,
            StringDecoder.decode(""));

        m.get(1);
    }
}
