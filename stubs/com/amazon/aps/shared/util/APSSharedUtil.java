// Stands in for the APS SDK: tells whether a class can be loaded.
package com.amazon.aps.shared.util;

public class APSSharedUtil {

    public static boolean isClassExistInPackage(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError missing) {
            return false;
        }
    }
}
