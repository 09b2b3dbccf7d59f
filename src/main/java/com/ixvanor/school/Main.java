/*
 * Calls System.currentTimeMillis in main, discards the result and returns.
 */
package com.ixvanor.school;

public class Main {
    public static void main(String[] args) {
        System.currentTimeMillis();
    }

}
